/*
 * Checks that the other-settings screen writes its toggles to shared preferences and sends the
 * follow-visibility choice to the local backend. The test signs in, seeds allow-see-follow as true
 * and keeps the session token. It then opens the activity, clicks both toggles, and checks the
 * flipped local values and the setting the server now holds.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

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

/** Other settings. */
@RunWith(LocalBackendRunner.class)
public class OtherSettingActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    @Test
    public void switchesAreStoredAndFollowVisibilityReachesTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "other-setting-1");
        // Seeding true means the assertFalse below can only pass if the click flipped the value.
        SharedPrefs.putBoolean2(app, Constants.allowSeeFollowKey, true);
        String token = SharedPrefs.getString2(app, "token");
        OtherSettingActivity activity = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        // For this signed-in account the allow-see-follow row is shown; the toggle inside it is
        // clicked next.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_allow_see_follow).getVisibility());

        activity.findViewById(R.id.tb_allow_see_follow).performClick();
        // Earphone mode is not seeded, so after one click it must read true.
        activity.findViewById(R.id.tb_earphone_mode).performClick();

        assertFalse(SharedPrefs.getBoolean2(app, Constants.allowSeeFollowKey));
        assertTrue(SharedPrefs.getBoolean2(app, Constants.earphoneModeKey));
        // The server side is checked with TestAccounts.await on GET my/settings, expecting
        // allowStrangerViewFollow to be false. Any request or JSON error is rethrown as an
        // AssertionError so it fails the test.
        assertTrue(TestAccounts.await(() -> {
            try {
                return !TestAccounts.call("GET", "my/settings", null, token).getJSONObject("data")
                        .getBoolean("allowStrangerViewFollow");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
