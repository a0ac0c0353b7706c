/*
 * Signs a user into the local IM server, turns on the receive-message setting, and makes
 * Robolectric's ActivityManager report the app's process as background. A C2C text from a peer
 * must then raise a notification with id 0, whose title is the peer's nickname and whose text is
 * the message. The manager must hold two notifications in all. Sending that notification's content
 * intent must start ChatActivity with the peer as its friend extra.
 */
package news.onon.a16confide.notification;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.ImLocalServer;
import com.tencent.TIMConversationType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import news.onon.a16confide.Constants;
import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.utils.SharedPrefs;

/** A message that comes while the app is in the background is notified; tapping it opens the chat. */
@RunWith(LocalBackendRunner.class)
public class OfflineMessageNotifierTest {
    @Test
    public void notifiesAMessageInTheBackgroundAndOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        String me = ImTestSupport.signIn(app, "push-me");
        JSONObject peer = ImTestSupport.newUser("push-peer").getJSONObject("userInfo");
        // The setting is turned on before the message is sent, and the notification is expected
        // with it on.
        SharedPrefs.putBoolean2(app, Constants.receiveMsgKey, true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The process list is replaced by this one entry, so any check made through
        // ActivityManager finds the app's own package and pid at background importance.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        ImLocalServer.sendFrom(peer.getString("username"), TIMConversationType.C2C, me, ImTestSupport.text("晚安"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the notification with id 0, the one whose title and text are checked, and not
        // just for any notification.
        await(() -> shadowOf(notifications).getNotification(0) != null);
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(peer.getString("nickname"), shadowOf(shown).getContentTitle().toString());
        assertEquals("晚安", shadowOf(shown).getContentText().toString());
        assertEquals(2, shadowOf(notifications).size()); // and the IM SDK's own, through OfflinePushHandler

        // Sending the PendingIntent only queues the start, so the main looper is idled before the
        // started activity is read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer.getString("username"), ((MyFriendBean) chat.getSerializableExtra("friend")).getUsername());
    }
}
