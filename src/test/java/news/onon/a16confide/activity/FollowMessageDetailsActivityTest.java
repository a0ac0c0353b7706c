/*
 * Tests the notice shown when someone follows me. It builds the notice bean in memory and passes
 * it as the data extra, then checks that the text appears and that the details button starts
 * PersonActivity. No server data is needed.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.FollowSystemMessageBean;

/** The follow notice shows its text, and its button opens the follower's page. */
@RunWith(LocalBackendRunner.class)
public class FollowMessageDetailsActivityTest {
    @Test
    public void showsTheNoticeAndOpensTheFollower() {
        FollowSystemMessageBean notice = new FollowSystemMessageBean();
        notice.setContent("小红关注了你");
        notice.setUserId(12);
        notice.setUserNick("小红");
        // putExtra accepts the bean only because FollowSystemMessageBean is Serializable or
        // Parcelable; the screen reads it back from the data extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowMessageDetailsActivity.class).putExtra("data", notice);
        FollowMessageDetailsActivity details = Robolectric.buildActivity(FollowMessageDetailsActivity.class, intent).setup().get();
        assertEquals("小红关注了你", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());

        // Pressing the button is expected to start the follower's PersonActivity, which the next
        // lines read from the application's shadow.
        details.findViewById(R.id.bt_details).performClick();
        Intent person = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
    }
}
