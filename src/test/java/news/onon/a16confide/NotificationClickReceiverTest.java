/*
 * Checks how a tapped push notification is routed to a screen. tap sends a JSON custom content
 * through XGPushManager.clickNotification, runs the main looper so the posted handling completes,
 * then reads the next activity the application started. The JSON type field picks the screen, and
 * a follow push also carries a FollowSystemMessageBean built from the notification. Input that is
 * not JSON, or that has an unknown type, starts nothing.
 */
package news.onon.a16confide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.activity.FollowMessageDetailsActivity;
import news.onon.a16confide.activity.MyCommentActivity;
import news.onon.a16confide.activity.SystemMsgActivity;
import news.onon.a16confide.beans.FollowSystemMessageBean;

/** A tapped push notification opens its message. */
@RunWith(LocalBackendRunner.class)
public class NotificationClickReceiverTest {
    /**
     * Returns null when no activity was started, which the ignore test relies on; reading the
     * intent also consumes it, so each tap sees only its own start.
     */
    private static Intent tap(String customContent) {
        Application app = RuntimeEnvironment.getApplication();
        XGPushManager.clickNotification(app, "一路倾诉", "小红关注了你", customContent, 0);
        // Idling runs whatever the click posted to the main looper before the started activities
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheScreenOfTheMessageType() {
        assertEquals(SystemMsgActivity.class.getName(), tap("{\"type\":\"XGMessage.SystemMessage\"}").getComponent().getClassName());
        assertEquals(MyCommentActivity.class.getName(), tap("{\"type\":\"XGMessage.CommentMessage\"}").getComponent().getClassName());
        Intent follow = tap("{\"type\":\"XGMessage.FollowMessage\",\"userId\":12,\"userNick\":\"小红\"}");
        assertEquals(FollowMessageDetailsActivity.class.getName(), follow.getComponent().getClassName());
        // The bean's content matches the body text passed in tap, not the JSON, which holds only
        // type, userId and userNick.
        assertEquals("小红关注了你", ((FollowSystemMessageBean) follow.getSerializableExtra("data")).getContent());
    }

    @Test
    public void ignoresAPushWithoutAType() {
        // Neither a payload that is not JSON nor a type with no matching screen may leave a
        // started activity behind.
        assertNull(tap("no json"));
        assertNull(tap("{\"type\":\"XGMessage.Unknown\"}"));
    }
}
