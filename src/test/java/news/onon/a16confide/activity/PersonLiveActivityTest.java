/*
 * Robolectric tests of PersonLiveActivity on the same pattern as PersonActivityTest. The anchor
 * signs in first and acts on the server with its own token, then a second account signs in and
 * opens the anchor's profile. One test waits for the confides page to list the anchor's post and
 * then follows the anchor. The other checks that a hidden following list is refused with a toast.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.fragment.PsersonLiveFragment.PersonQingsuFragment;

/** An anchor's profile, its confides page and following from it. */
@RunWith(LocalBackendRunner.class)
public class PersonLiveActivityTest {

    /**
     * Same as PersonActivityTest.open but for PersonLiveActivity: the username view turning
     * non-empty marks the profile as loaded, and the test fails if it never does.
     */
    private PersonLiveActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonLiveActivity.class)
                .putExtra("userId", userId).putExtra("userNick", "");
        PersonLiveActivity activity = Robolectric.buildActivity(PersonLiveActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_person_username);
        assertTrue(TestAccounts.await(() -> name.getText().length() > 0));
        return activity;
    }

    @Test
    public void showsTheConfidesAndFollows() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int anchor = TestAccounts.signInNew(ctx, "13900003801", "secret");
        // Posted with the anchor's token, read before the viewer's sign-in replaces it, so the
        // confides page has a row to show.
        TestAccounts.call("POST", "confides", new JSONObject().put("channelId", 1).put("type", 0)
                .put("title", "主播的话").put("content", "晚安"), PersonActivityTest.token());
        TestAccounts.signInNew(ctx, "13900003802", "secret");
        PersonLiveActivity activity = open(anchor);
        // Taken as the first fragment the support manager holds; the cast fails if the confides
        // page is not first.
        PersonQingsuFragment confides = (PersonQingsuFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = ((PullToRefreshListView) confides.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // A ListView's getCount includes its header views, so only a count above the header count
        // means a confide row has arrived.
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount()));
        TextView follow = (TextView) activity.findViewById(R.id.tv_person_attention);
        follow.performClick();
        assertTrue(TestAccounts.await(() -> "已关注".equals(follow.getText().toString())));
    }

    @Test
    public void aHiddenFollowingListIsRefused() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int anchor = TestAccounts.signInNew(ctx, "13900003803", "secret");
        // The anchor signed in last, so this setting lands on the anchor's account.
        TestAccounts.call("PUT", "my/settings", new JSONObject().put("allowStrangerViewFollow", false), PersonActivityTest.token());
        TestAccounts.signInNew(ctx, "13900003804", "secret");
        open(anchor).findViewById(R.id.ll_followCount).performClick();
        assertEquals("该用户拒绝他人查看此内容", TestAccounts.lastToast());
    }
}
