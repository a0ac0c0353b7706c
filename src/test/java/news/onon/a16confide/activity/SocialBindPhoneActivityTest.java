/*
 * Covers binding a phone number to an account signed in through QQ, on two screens.
 * SocialBindPhoneActivity, reached from AccountSafeActivity, takes a number, an SMS code and a
 * password. BindPhoneActivity hands the code entry to CheckCodeActivity and reads its result back.
 * codeSent is the shared first half: it opens the bind screen, requests a code and types in the
 * code the local server recorded. The tests then check the stored flags, the account screen's
 * label, that a password login reaches the same user id, and that a five-character password is
 * refused.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.setting.AccountSafeActivity;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.SharedPrefs;

/** Bind a phone to a social-login account. */
@RunWith(LocalBackendRunner.class)
public class SocialBindPhoneActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    /**
     * Requests a code and waits until the button's tag becomes 1, which the test treats as the
     * sign that the request finished. It then fills in the code the server recorded. A caller may
     * pass a bare Intent when no extras are needed.
     */
    private static SocialBindPhoneActivity codeSent(Intent intent, String mobile) throws Exception {
        SocialBindPhoneActivity bind = Robolectric.buildActivity(SocialBindPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.register_user)).setText(mobile);
        bind.findViewById(R.id.register_code_bt).performClick();
        assertTrue(TestAccounts.await(() -> Integer.valueOf(1).equals(bind.findViewById(R.id.register_code_bt).getTag())));
        ((EditText) bind.findViewById(R.id.register_validate_code)).setText(TestAccounts.server().lastVerifyCode(mobile));
        return bind;
    }

    @Test
    public void phoneAndPasswordAreBoundToTheQqAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // uid is kept to check later that the phone login reaches this same QQ account.
        int uid = TestAccounts.signInQq(app, "social-bind-69");
        ActivityController<AccountSafeActivity> safeController = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        AccountSafeActivity safe = safeController.get();
        safe.findViewById(R.id.tv_modify_phone).performClick();
        // AccountSafeActivity starts the bind screen for a result, which the test later feeds back
        // by hand.
        Intent started = shadowOf(safe).getNextStartedActivityForResult().intent;
        assertEquals(SocialBindPhoneActivity.class.getName(), started.getComponent().getClassName());

        SocialBindPhoneActivity bind = codeSent(started, "13900000069");
        ((EditText) bind.findViewById(R.id.register_pwd1)).setText("123456");
        // The same button now submits the bind with the code and the password.
        bind.findViewById(R.id.register_code_bt).performClick();

        assertTrue(TestAccounts.await(bind::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(SharedPrefs.getBoolean2(app, "ismobilebinded"));
        // Robolectric does not deliver the bind screen's result on its own, so the test passes it
        // to the account screen here. That is what refreshes the label checked next.
        shadowOf(safe).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("已绑定", ((TextView) safe.findViewById(R.id.tv_phone_bind)).getText().toString());
        // A password login with the new phone, the password encrypted twice, must resolve to the
        // uid captured at sign-in.
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 1)
                .put("mobile", "13900000069").put("password", CryptoUtil.encrypt(CryptoUtil.encrypt("123456"))), null);
        assertEquals(uid, login.getJSONObject("data").getJSONObject("userInfo").getInt("id"));
        safeController.pause().stop().destroy(); // its receivers stop hearing later tests' broadcasts
    }

    @Test
    public void shortPasswordIsRefused() throws Exception {
        TestAccounts.signInQq(RuntimeEnvironment.getApplication(), "social-bind-169");
        // A bare Intent is enough here, since this test never returns to an account screen.
        SocialBindPhoneActivity bind = codeSent(new Intent(), "13900000169");
        ((EditText) bind.findViewById(R.id.register_pwd1)).setText("12345");
        bind.findViewById(R.id.register_code_bt).performClick();

        // Five characters fall below the six-to-sixteen range, so a toast appears and the screen
        // stays open.
        assertEquals("密码6-16个字符", TestAccounts.lastToast());
        assertTrue(!bind.isFinishing());
    }

    @Test
    public void phoneIsBoundThroughTheCodeCheckScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "bind-phone-269");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000269");
        bind.findViewById(R.id.bt_commit).performClick();
        // A one-element array lets the lambda store the intent it polls for, because a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Commit sends the code request first and starts CheckCodeActivity only afterward, so the
        // test polls for the started intent.
        assertTrue(TestAccounts.await(() -> (started[0] = shadowOf(bind).getNextStartedActivity()) != null));

        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, started[0]).setup().get();
        ((EditText) check.findViewById(R.id.et_code)).setText(TestAccounts.server().lastVerifyCode("13900000269"));
        check.findViewById(R.id.bt_commit).performClick();
        assertTrue(TestAccounts.await(check::isFinishing));
        // The check screen's result code is forwarded by hand, and the bind screen finishes on
        // receiving it.
        shadowOf(bind).receiveResult(started[0], shadowOf(check).getResultCode(), null);

        assertTrue(bind.isFinishing());
        assertTrue(SharedPrefs.getBoolean2(app, "binded_phone"));
        // The server returns the number masked, keeping the first three and last four digits:
        // 13900000269 comes back as 139****0269.
        assertEquals("139****0269", TestAccounts.call("GET", "users/mobiles", null, SharedPrefs.getString2(app, "token"))
                .getJSONObject("data").getString("mobile"));
    }
}
