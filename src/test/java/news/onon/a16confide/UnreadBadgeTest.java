/*
 * Delivers push messages through XGPushManager.pushNotification to a started MainActivity and
 * checks that the message tab's unread badge appears and counts them. Comment and system pushes
 * add to one total on the badge. MessageDao keeps a separate count for each column and user, read
 * here under the signed-in user id turned into a string.
 */
package news.onon.a16confide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.SharedPrefs;

/** Comment and system pushes are counted in the local store and shown on the message tab. */
@RunWith(LocalBackendRunner.class)
public class UnreadBadgeTest {
    @Test
    public void pushesRaiseTheMessageTabBadge() {
        MainActivity main = AppStart.start();
        TextView badge = (TextView) main.findViewById(R.id.tv_msg_unread);
        // Before any push the badge is hidden rather than showing zero.
        assertEquals(View.GONE, badge.getVisibility());

        XGPushManager.pushNotification(main, "新评论", "有人评论了你", "{\"type\":\"" + Constants.commentMessageType + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        XGPushManager.pushNotification(main, "系统消息", "欢迎使用", "{\"type\":\"" + Constants.systemMessageType + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The badge sums both kinds: one comment push plus one system push gives 2, while the
        // system column alone holds 1.
        assertEquals("2", badge.getText().toString());
        String user = "" + SharedPrefs.getInt2(main, Constants.userIdKey);
        assertEquals(1, new MessageDao(main).getUnreadCountByColumn(user, Constants.systemUnCountKey));
    }
}
