/*
 * Tests phone-and-password login against the local backend. The first test registers an account
 * through the API with a verification code read from the server, and turns off messages from
 * strangers. It then signs in through the screen and checks the stored session, the nickname, the
 * IM login and the synced privacy setting. Both tests tear the controller down at the end.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.tencent.TIMManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.SharedPrefs;

/** Log in with phone and password. */
@RunWith(LocalBackendRunner.class)
public class LoginActivityTest {

    @Test
    public void phoneAndPasswordSignInStoresTheSessionAndReturns() throws Exception {
        String mobile = "13900000701";
        // Requests a code with type 0, which the registration below needs; the server records it
        // for lastVerifyCode.
        TestAccounts.call("POST", "common/check_and_verifycode", new JSONObject().put("mobile", mobile).put("type", 0), null);
        String token = TestAccounts.call("POST", "users", new JSONObject().put("mobile", mobile)
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt("secret7")))
                .put("verifycode", LocalBackendRunner.server().lastVerifyCode(mobile)), null)
                .getJSONObject("data").getString("token");
        // Set on the server before login so the later check can see login copy it into
        // rejectStrangerKey, the inverse flag.
        TestAccounts.call("PUT", "my/settings", new JSONObject().put("acceptMessageFromStranger", false), token);

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.login_user)).setText(mobile);
        ((EditText) screen.findViewById(R.id.login_pwd)).setText("secret7");
        screen.findViewById(R.id.login_bt).performClick();
        // The login screen finishes once the sign-in succeeds, so its finishing marks completion.
        assertTrue(TestAccounts.await(screen::isFinishing));

        assertTrue(SharedPrefs.getBoolean2(screen, Constants.bLoginKey));
        // The server's default nickname is 用户 followed by the mobile's last four digits:
        // 13900000701 gives 用户0701.
        assertEquals("用户0701", SharedPrefs.getString2(screen, "nickname"));
        assertTrue(SharedPrefs.getInt2(screen, Constants.userIdKey) > 0);
        // The screen leaves result code 0, which is Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(screen).getResultCode());
        // The IM sign-in happens after the screen has finished, so it is polled separately.
        assertTrue(TestAccounts.await(() -> ImSession.imLoggedIn));
        assertTrue(TestAccounts.await(() -> SharedPrefs.getBoolean2(screen, Constants.rejectStrangerKey)));
        // The IM SDK's logged-in user must equal the username saved with the session.
        assertEquals(SharedPrefs.getString2(screen, "username"), TIMManager.getInstance().getLoginUser());
        controller.pause().stop().destroy(); // its WeChat receiver stops hearing later tests' broadcasts
    }

    @Test
    public void emptyPasswordIsRefused() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.login_user)).setText("13900000702");
        screen.findViewById(R.id.login_bt).performClick();

        // An empty password is refused with a toast before any request is made.
        assertEquals("账号或密码不能为空", TestAccounts.lastToast());
        assertFalse(screen.isFinishing());
        // The same teardown as the first test, so this screen's receiver is not left registered
        // either.
        controller.pause().stop().destroy();
    }
}
