/*
 * Checks the launch path. The application is ConfideApplication, and a guest username starting
 * with "TMP" appears in prefs. The stored sig must equal the one the local server issues for that
 * guest, IM's login user must be that guest, and ImSession.imLoggedIn must eventually be set.
 */
package news.onon.a16confide.tencent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** At launch a visitor gets a guest (temp-user) account and is logged in to IM with it. */
@RunWith(LocalBackendRunner.class)
public class ImSessionTest {

    @Test
    public void launchFetchesAGuestAccountAndLogsItInToIm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ConfideApplication);
        // The guest account is fetched asynchronously, so the test polls until prefs hold a TMP
        // name.
        assertTrue(TestAccounts.await(() -> SharedPrefs.getString2(app, "username").startsWith("TMP")));

        String guest = SharedPrefs.getString2(app, "username");
        assertEquals(LocalBackendRunner.server().imUsersig(guest), SharedPrefs.getString2(app, "usersig"));
        assertEquals(guest, TIMManager.getInstance().getLoginUser());
        // The flag is polled separately, since it may be set after the login user becomes visible.
        assertTrue(TestAccounts.await(() -> ImSession.imLoggedIn));
    }
}
