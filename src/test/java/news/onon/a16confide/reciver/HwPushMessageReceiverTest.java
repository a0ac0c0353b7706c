/*
 * Posts a notification with id 7, then reports through PushManager.openNotification that the
 * notification with that id was opened with a type 4 payload. After the main looper idles, the
 * notification manager must hold no notifications.
 */
package news.onon.a16confide.reciver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.huawei.android.pushagent.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;

/** Huawei devices: opening the pushed notification clears it. */
@RunWith(LocalBackendRunner.class)
public class HwPushMessageReceiverTest {
    @Test
    public void openingAPushedNotificationClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(7, new Notification());
        PushManager.openNotification(app, 7, "{\"type\":4}");
        // Runs the work queued on the main looper, so the clear happens before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }
}
