/*
 * Tests the screen that lists who follows me, driven through Robolectric against the local backend
 * that LocalBackendRunner starts. openFans builds the screen for a given user, with fansfollow set
 * to 0, which is the value these tests use for the fans list. The first test signs up two accounts
 * and has one follow the other through the API. It then restores the first login, follows the fan
 * back from the list row and its confirm dialog, and checks the relation on the server. The second
 * test checks that a user with no fans sees the empty hint.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** My fans list, following a fan back from it. */
@RunWith(LocalBackendRunner.class)
public class FansFollowActivityTest {

    /**
     * Builds, starts and resumes the screen with setup(), so its first load has begun when this
     * returns; callers still have to wait for the data.
     */
    private FansFollowActivity openFans(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowActivity.class)
                .putExtra("userId", userId).putExtra("fansfollow", 0);
        return Robolectric.buildActivity(FansFollowActivity.class, intent).setup().get();
    }

    @Test
    public void followsAFanBack() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Each signInNew stores that account as the app's current login, so the second call below
        // replaces this one.
        int me = TestAccounts.signInNew(ctx, "13900004001", "secret");
        // Captures my token before the fan's sign-in overwrites the stored session; it is needed
        // both to restore my login and for the final server check.
        String myToken = PersonActivityTest.token();
        int fan = TestAccounts.signInNew(ctx, "13900004002", "secret");
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId", me), PersonActivityTest.token());
        SharedPrefs.putString2(ctx, "token", myToken);     // back to my own login
        SharedPrefs.putInt2(ctx, Constants.userIdKey, me);
        FansFollowActivity activity = openFans(me);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list starts with header rows, so a count above the header count means at least one
        // fan row has loaded.
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount()));
        // The row is built straight from the adapter; the adapter counts the headers too, so
        // position getHeaderViewsCount() is the first fan.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.fl_follow).performClick();
        // Following from the row goes through a confirm dialog, and the request is sent only once
        // bt_do in that dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();
        assertTrue(TestAccounts.await(() -> {
            try {
                // Asks the server, as me, for the fan's profile; isFollowed turns true once the
                // follow-back has been stored.
                return TestAccounts.call("GET", "users/" + fan, null, myToken).getJSONObject("data").getBoolean("isFollowed");
            } catch (Exception e) {
                // The polled lambda cannot throw checked exceptions, so JSON or network errors are
                // rethrown unchecked and fail the test.
                throw new RuntimeException(e);
            }
        }));
    }

    @Test
    public void noFansShowsTheHint() throws Exception {
        // A brand-new account, so the fan list comes back empty.
        int me = TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900004003", "secret");
        FansFollowActivity activity = openFans(me);
        TextView hint = (TextView) activity.findViewById(R.id.tv_error);
        // The error panel becomes visible only after the empty result arrives, so the test waits
        // for it before reading the hint text.
        assertTrue(TestAccounts.await(() -> activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE));
        assertEquals(activity.getString(R.string.hint_noword_fans), hint.getText().toString());
    }
}
