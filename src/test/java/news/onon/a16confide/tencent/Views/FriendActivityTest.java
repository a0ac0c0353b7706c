/*
 * Checks the friends list of FriendActivity against the local backend. The first test signs two
 * new phone accounts in, and each follows the other. Between the follows it restores the first
 * account's token and user id in the prefs, so the activity loads that account's list. Clicking
 * shield twice must turn the server's isShielded flag true and then false. Clicking delete must
 * leave the server list and the screen empty. The second test expects the error view for a user
 * with no friends.
 */
package news.onon.a16confide.tencent.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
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

/** The friends list (mutual follows) with block, unblock and unfriend. */
@RunWith(LocalBackendRunner.class)
public class FriendActivityTest {

    private static String token() {
        // Reads whichever token the prefs hold now, so it tracks the account switches the test
        // makes.
        return SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "token");
    }

    private static JSONArray friends() {
        try {
            // Checked exceptions are wrapped as unchecked so the helper can be called inside the
            // await conditions.
            return TestAccounts.call("GET", "my/friends", null, token()).getJSONArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static View row(ListView list) {
        // Builds row 0 afresh from the adapter on each call, so each click acts on the first
        // friend as the adapter holds it at that moment.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void blocksUnblocksAndUnfriends() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int me = TestAccounts.signInNew(ctx, "13900004301", "secret");
        String myToken = token();
        int friend = TestAccounts.signInNew(ctx, "13900004302", "secret");
        // At this point token() is the friend's, because the second sign-in replaced the first, so
        // here the friend follows me.
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId", me), token());
        // The first account's token and id go back into the prefs, so the activity loads this
        // account's friends.
        SharedPrefs.putString2(ctx, "token", myToken);
        SharedPrefs.putInt2(ctx, Constants.userIdKey, me);
        // This second follow makes the relation mutual, which is what puts the friend in the list.
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId", friend), myToken);

        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.friend_listview);
        assertTrue(TestAccounts.await(() -> list.getCount() > 0));
        row(list).findViewById(R.id.item_friend_shield).performClick();
        // The shield flag is checked in the server's answer for the first friend, not in how the
        // row looks.
        assertTrue(TestAccounts.await(() -> friends().optJSONObject(0).optBoolean("isShielded")));
        row(list).findViewById(R.id.item_friend_shield).performClick();
        assertTrue(TestAccounts.await(() -> !friends().optJSONObject(0).optBoolean("isShielded")));
        row(list).findViewById(R.id.item_friend_delete).performClick();
        assertTrue(TestAccounts.await(() -> friends().length() == 0));
        // Once the server list is empty, the ListView must show no rows either.
        assertEquals(0, list.getCount());
    }

    @Test
    public void noFriendsShowsTheEmptyView() throws Exception {
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900004303", "secret");
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // With no friends, the visible rl_error view is the empty state that must appear.
        assertTrue(TestAccounts.await(() -> activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE));
    }
}
