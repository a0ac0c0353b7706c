/*
 * Checks the notifications page against pushes sent through XGPushManager before and after the
 * fragment is attached. A system push and a follow push arrive first, and the page must then show
 * one follow row, a system count of 1 and a hidden comment count. A later comment push must make
 * the comment count visible on the page that is already showing. Clicking the follow row must
 * start FollowMessageDetailsActivity with the pushed follow as its data extra. Each push's custom
 * JSON carries a type from Constants, and the follow push adds its id, userId, userNick and
 * userType.
 */
package news.onon.a16confide.fragment.message;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.FollowMessageDetailsActivity;
import news.onon.a16confide.beans.FollowSystemMessageBean;

/** The notifications page (with the follow push). */
@RunWith(LocalBackendRunner.class)
public class NotificationFragmentTest {
    @Test
    public void showsPushedCountsAndFollowNotices() throws Exception {
        // A bare FragmentActivity is the host and also the context the pushes are sent through.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XGPushManager.pushNotification(host, "系统消息", "欢迎", "{\"type\":\"" + Constants.systemMessageType + "\"}");
        XGPushManager.pushNotification(host, "新粉丝", "小红关注了你", "{\"type\":\"" + Constants.followMessageType
                + "\",\"id\":7,\"userId\":12,\"userNick\":\"小红\",\"userType\":0}");

        NotificationFragment page = NotificationFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView follows = (ListView) page.getView().findViewById(R.id.notification_follow_list);
        // The counts are read only after the follow list holds its one row, so the page has taken
        // in both pushes sent before it was added.
        await(() -> follows.getAdapter().getCount() == 1);
        TextView systemCount = (TextView) page.getView().findViewById(R.id.notification_system_count);
        assertEquals("1", systemCount.getText().toString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.notification_comment_count).getVisibility());

        // This push comes after the page is showing, so the comment count must change on the live
        // view.
        XGPushManager.pushNotification(host, "新评论", "有人评论了你", "{\"type\":\"" + Constants.commentMessageType + "\"}");
        await(() -> page.getView().findViewById(R.id.notification_comment_count).getVisibility() == View.VISIBLE);

        // Row 0 is the follow pushed above, and the push's message text must come back as the
        // content of the Serializable data extra.
        follows.performItemClick(follows.getChildAt(0), 0, 0);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowMessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("小红关注了你", ((FollowSystemMessageBean) details.getSerializableExtra("data")).getContent());
    }
}
