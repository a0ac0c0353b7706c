/*
 * Covers two IM session events on the local backend. In the first, the account signs in elsewhere:
 * this must clear the login flag and open OfflineActivity, whose confirm button logs the same
 * account back in and closes the screen. In the second, the guest's user sig expires: the app must
 * end up logged in as the same guest, with the server's current sig stored in prefs. The first
 * test resets IM and signs in; the second relies on the guest login performed at launch.
 */
package news.onon.a16confide.tencent.im;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.ImLocalServer;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.Constants;
import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.activity.OfflineActivity;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * The account logged in on another device, the app offers to log in again; its user sig
 * expired, the app fetches its guest account anew.
 */
@RunWith(LocalBackendRunner.class)
public class ForceOfflineListenerTest {
    @Test
    public void loggedInElsewhereOffersToLogInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        String me = ImTestSupport.signIn(app, "offline-me");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Launches made while MainActivity starts up are cleared, so the next started activity is
        // the one caused by the forced logout.
        shadowOf(app).clearNextStartedActivities();

        ImLocalServer.loginElsewhere(me);
        // The forced logout shows up as IM having no login user.
        await(() -> TIMManager.getInstance().getLoginUser() == null);
        assertFalse(SharedPrefs.getBoolean2(app, Constants.bLoginKey));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());

        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, next).setup().get();
        offline.findViewById(R.id.bt_do).performClick();
        // The retry logs the same account back in, not a new one.
        await(() -> me.equals(TIMManager.getInstance().getLoginUser()));
        assertTrue(SharedPrefs.getBoolean2(app, Constants.bLoginKey));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void expiredSigFetchesTheGuestAccountAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits until the launch-time guest login has finished, when the stored username equals
        // IM's login user.
        await(() -> SharedPrefs.getString2(app, "username").equals(TIMManager.getInstance().getLoginUser()));
        String guest = TIMManager.getInstance().getLoginUser();
        // The stored sig is overwritten, so the final equality with the server's sig shows it was
        // fetched and stored again.
        SharedPrefs.putString2(app, "usersig", "expired");

        ImLocalServer.expireUserSig(guest);
        // Both conditions must hold at once: same guest identity, and prefs holding the sig the
        // server now issues for it.
        await(() -> guest.equals(TIMManager.getInstance().getLoginUser())
                && LocalBackendRunner.server().imUsersig(guest).equals(SharedPrefs.getString2(app, "usersig")));
    }
}
