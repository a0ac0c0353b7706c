/*
 * Drives the registration screen end to end against the local backend that LocalBackendRunner
 * provides. The first test requests an SMS code, reads it back from the server and enters it with
 * matching passwords. It then checks sign-in, the next screen, and a fresh password login. The
 * second test checks that a malformed number stops before any code is sent. The same button,
 * register_code_bt, first requests the code and, once layout_code is visible, submits the
 * registration, so its two clicks must come in that order.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.setting.SettingNicknameActivity;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.SharedPrefs;

/** Register with phone and SMS code. */
@RunWith(LocalBackendRunner.class)
public class RegisterActivityTest {

    @Test
    public void smsCodeThenRegisterSignsInAndOpensTheNicknameScreen() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String mobile = "13900000501";
        ((EditText) screen.findViewById(R.id.register_user)).setText(mobile);
        screen.findViewById(R.id.register_code_bt).performClick();
        // The click only starts a request, so the test polls until the code section becomes
        // visible. await returns a boolean, and asserting it makes a timeout fail the test.
        assertTrue(TestAccounts.await(() -> screen.findViewById(R.id.layout_code).getVisibility() == View.VISIBLE));

        ((EditText) screen.findViewById(R.id.register_validate_code)).setText(LocalBackendRunner.server().lastVerifyCode(mobile));
        ((EditText) screen.findViewById(R.id.register_pwd1)).setText("secret1");
        ((EditText) screen.findViewById(R.id.register_pwd2)).setText("secret1");
        // The second click on the same button now submits the registration, using the code the
        // server recorded for this number.
        screen.findViewById(R.id.register_code_bt).performClick();
        // Sign-in is detected through the login flag written to SharedPrefs, and is polled again
        // because it arrives after the request returns.
        assertTrue(TestAccounts.await(() -> SharedPrefs.getBoolean2(screen, Constants.bLoginKey)));

        // The nickname screen is started for a result, so it is read from the for-result queue
        // rather than from plain started activities.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SettingNicknameActivity.class.getName(), next.intent.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(SharedPrefs.getString2(screen, "token").length() > 0);
        // Logs in directly through the sessions endpoint with the password encrypted twice, which
        // shows the password set during registration was stored. Code 0 is what the test counts as
        // success.
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("mobile", mobile)
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt("secret1"))).put("loginMode", 1), null);
        assertEquals(0, login.getInt("code"));
    }

    @Test
    public void badNumberIsRefusedBeforeAnyCodeIsSent() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.register_user)).setText("12345");
        // Five digits fail the format check on the first click.
        screen.findViewById(R.id.register_code_bt).performClick();

        assertEquals("手机号码格式不正确", TestAccounts.lastToast());
        // No code is recorded for the number, which shows the check ran before any request reached
        // the server.
        assertNull(LocalBackendRunner.server().lastVerifyCode("12345"));
    }
}
