/*
 * Robolectric tests of PersonActivity against the local backend. Each test signs in two fresh
 * accounts through TestAccounts, then opens the first account's profile while the second is signed
 * in, and drives the follow button or the follow-count row. Results are checked on screen, through
 * the last toast, and by asking the server directly with the stored token. The order of sign-ins
 * matters: token() reads whatever token SharedPrefs holds, and the tests count on the latest
 * sign-in having left its own token there.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** A user's profile, and follow / unfollow from it. */
@RunWith(LocalBackendRunner.class)
public class PersonActivityTest {

    /**
     * setup() runs the full create-start-resume lifecycle. The intent carries an empty userNick,
     * so non-empty text in the username view marks the profile as loaded from the server. Callers
     * therefore act only after loading, and the test fails if the name never arrives.
     */
    static PersonActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)
                .putExtra("userId", userId).putExtra("userNick", "");
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_person_username);
        assertTrue(TestAccounts.await(() -> name.getText().length() > 0));
        return activity;
    }

    static String token() {
        return SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "token");
    }

    @Test
    public void showsTheProfileFollowsAndUnfollows() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The profile owner signs in first, so the viewer's sign-in on the next line leaves the
        // viewer's token stored.
        int other = TestAccounts.signInNew(ctx, "13900003701", "secret1");
        TestAccounts.signInNew(ctx, "13900003702", "secret2");
        PersonActivity activity = open(other);
        // a share result reaching the screen rebuilt while sharing (nothing tapped yet) is let pass
        activity.onActivityResult(218, PersonActivity.RESULT_OK, null);
        // A newly created account starts with no fans, so the count reads "0".
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_fansCount)).getText().toString());
        TextView follow = (TextView) activity.findViewById(R.id.tv_person_attention);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        assertTrue(TestAccounts.await(() -> "已关注".equals(follow.getText().toString())));
        // isFollowed is asked with the viewer's token, so it reports whether this viewer follows
        // the owner. The second click must turn it back to false.
        assertTrue(TestAccounts.call("GET", "users/" + other, null, token()).getJSONObject("data").getBoolean("isFollowed"));
        follow.performClick();
        assertTrue(TestAccounts.await(() -> "+关注".equals(follow.getText().toString())));
        assertFalse(TestAccounts.call("GET", "users/" + other, null, token()).getJSONObject("data").getBoolean("isFollowed"));
    }

    @Test
    public void aHiddenFollowingListIsRefused() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int other = TestAccounts.signInNew(ctx, "13900003703", "secret3");
        // token() still holds the owner's token here, so the hidden-following setting is saved on
        // the owner's account before the viewer signs in.
        TestAccounts.call("PUT", "my/settings", new JSONObject().put("allowStrangerViewFollow", false), token());
        TestAccounts.signInNew(ctx, "13900003704", "secret4");
        open(other).findViewById(R.id.ll_followCount).performClick();
        // Read without waiting: the refusal toast is expected as soon as the row is tapped.
        assertEquals("该用户拒绝他人查看此内容", TestAccounts.lastToast());
    }

    @Test
    public void followingOneselfIsRefused() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int other = TestAccounts.signInNew(ctx, "13900003705", "secret5");
        // Kept before the next sign-in replaces the stored token.
        String othersToken = token();
        TestAccounts.signInNew(ctx, "13900003706", "secret6");
        PersonActivity activity = open(other);
        // the same account signs in elsewhere while its own profile is open under another login
        SharedPrefs.putString2(ctx, "token", othersToken);
        activity.findViewById(R.id.tv_person_attention).performClick();
        // Waited for, because the refusal comes back from the server after the follow request is
        // sent with the owner's own token.
        assertTrue(TestAccounts.await(() -> "用户不能关注自己".equals(TestAccounts.lastToast())));
    }
}
