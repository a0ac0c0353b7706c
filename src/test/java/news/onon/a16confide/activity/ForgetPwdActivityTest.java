/*
 * Tests password recovery against the local backend. The first test registers an account and asks
 * for an SMS code, reading it from the server. It passes the code on to ResetPassActivity, sets a
 * new password there, then signs in through the API with that password. The second test checks
 * that two different new passwords are refused before the reset screen closes.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.ConfideBackendServer;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.setting.ResetPassActivity;
import news.onon.a16confide.utils.CryptoUtil;

/** Forgot password (SMS code) and reset. */
@RunWith(LocalBackendRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void smsCodeLeadsToResetAndTheNewPasswordSignsIn() throws Exception {
        String mobile = "13900000901";
        ConfideBackendServer server = LocalBackendRunner.server();
        // The account must exist for the recovery code request to apply to it.
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), mobile, "oldpass9");

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.forget_phone_num)).setText(mobile);
        forget.findViewById(R.id.forget_bt_getcode).performClick();
        // The code request is asynchronous; the server records the last code it issued for each
        // mobile, which the test reads in place of a real SMS.
        assertTrue(TestAccounts.await(() -> server.lastVerifyCode(mobile) != null));
        ((EditText) forget.findViewById(R.id.forget_edit_code)).setText(server.lastVerifyCode(mobile));
        forget.findViewById(R.id.forget_bt_commit).performClick();
        // The recovery screen finishes once the server accepts the code, and hands off to the
        // reset screen.
        assertTrue(TestAccounts.await(forget::isFinishing));

        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is opened with a randomString extra from the recovery step; the test
        // only checks that one was passed.
        assertNotNull(next.getStringExtra("randomString"));
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.et_pass_1)).setText("newpass9");
        ((EditText) reset.findViewById(R.id.et_pass_2)).setText("newpass9");
        reset.findViewById(R.id.bt_commit).performClick();
        assertTrue(TestAccounts.await(reset::isFinishing));

        // The toast is checked once the reset screen has finished.
        assertEquals("修改成功，请登录", TestAccounts.lastToast());
        // The password is encrypted twice with CryptoUtil, the same form used when the account was
        // created, so the new password has to match that form.
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("mobile", mobile)
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt("newpass9"))).put("loginMode", 1), null);
        // The server answers a successful sign-in with code 0.
        assertEquals(0, login.getInt("code"));
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        // A placeholder randomString is enough to open the screen, because the test is about the
        // password check.
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class,
                new Intent().putExtra("randomString", "x")).setup().get();
        ((EditText) reset.findViewById(R.id.et_pass_1)).setText("newpass9");
        ((EditText) reset.findViewById(R.id.et_pass_2)).setText("newpass8");
        reset.findViewById(R.id.bt_commit).performClick();

        assertEquals("两次输入的密码不一致", TestAccounts.lastToast());
        // The screen stays open when the two passwords differ.
        assertFalse(reset.isFinishing());
    }
}
