/*
 * Exercises CharmActivity, the charm log, against the local backend. One test has a second account
 * follow the first through user/relations. It then puts the first account's token and user id back
 * into preferences, opens the log for that account and checks that an entry starts PersonActivity
 * for the follower. The other test opens the log for an account with no entries and waits for the
 * error layout.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** The charm log; an entry opens the profile of whoever gave the charm. */
@RunWith(LocalBackendRunner.class)
public class CharmActivityTest {

    /**
     * The screen takes the user whose log it shows from the userId extra.
     */
    private CharmActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharmActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(CharmActivity.class, intent).setup().get();
    }

    @Test
    public void anEntryOpensTheGiversProfile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int me = TestAccounts.signInNew(ctx, "13900004101", "secret");
        // signInNew stored this account's token; it is kept here because the next sign-in
        // overwrites it.
        String myToken = PersonActivityTest.token();
        int fan = TestAccounts.signInNew(ctx, "13900004102", "secret");
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId", me), PersonActivityTest.token());
        // Restores the first account in preferences, since the second sign-in left the follower as
        // the signed-in user.
        SharedPrefs.putString2(ctx, "token", myToken);
        SharedPrefs.putInt2(ctx, Constants.userIdKey, me);
        CharmActivity activity = open(me);
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        ListView list = pull.getRefreshableView();
        // Waits until the list holds at least one row beyond its header views.
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount()));
        // the library's loading header is row 0 of the list, so the first entry comes as position 1
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), next.getComponent().getClassName());
        // The entry's userId is the follower's, so the row maps to the giver rather than to the
        // owner of the log.
        assertEquals(fan, next.getIntExtra("userId", 0));
    }

    @Test
    public void noCharmShowsTheEmptyState() throws Exception {
        int me = TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900004103", "secret");
        CharmActivity activity = open(me);
        // A visible rl_error is the empty state; it only appears once the backend has answered
        // with no entries.
        assertTrue(TestAccounts.await(() -> activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE));
    }
}
