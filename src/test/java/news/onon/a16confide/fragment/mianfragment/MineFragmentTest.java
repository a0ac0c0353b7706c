/*
 * Checks the Mine tab in a bare FragmentActivity, with TestAccounts.startApp run before each test.
 * In the first test, a second account follows the signed-in QQ user before the tab is shown. The
 * fans count must start at 0 and reach 1 only after onActivityResult is called with request code
 * 100, and the stored nickname and QQ bind flag must be shown or kept. The second test stores
 * anchor status 1 in the prefs, and a click on the login button must only toast the wait message.
 */
package news.onon.a16confide.fragment.mianfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** The Mine tab. */
@RunWith(LocalBackendRunner.class)
public class MineFragmentTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    private static MineFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Created with its constructor and added by a transaction, so each test gets its own tab.
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void stateFromTheServerIsShownAfterLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This account is created on the server alone, and its token is used only to follow the
        // user signed in below, never stored in the prefs.
        String fan = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 3)
                .put("openid", "mine-fan-65"), null).getJSONObject("data").getString("token");
        int uid = TestAccounts.signInQq(app, "mine-65");
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId", uid), fan);
        MineFragment mine = show();
        TextView fans = (TextView) mine.getView().findViewById(R.id.tv_fansCount);
        assertEquals("0", fans.getText().toString());

        // The fans count was 0 before this call, so the refresh that brings it to 1 is expected to
        // follow this result.
        mine.onActivityResult(100, 0, null);

        assertTrue(TestAccounts.await(() -> "1".equals(fans.getText().toString())));
        assertEquals(SharedPrefs.getString2(app, "nickname"),
                ((TextView) mine.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(SharedPrefs.getBoolean2(app, "isqqbinded"));
    }

    @Test
    public void anchorApplicationUnderReviewOnlyTellsToWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "mine-165");
        // The status is written after sign-in and before the tab is shown, so the tab sees it when
        // the button is clicked.
        SharedPrefs.putInt2(app, Constants.anchorStatusKey, 1);
        MineFragment mine = show();

        mine.getView().findViewById(R.id.mine_login_bt).performClick();

        assertEquals("审核中，耐心等待", TestAccounts.lastToast());
    }
}
