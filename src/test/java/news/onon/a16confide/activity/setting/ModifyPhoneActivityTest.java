/*
 * Follows the phone change across three screens against the local backend. The account screen
 * opens ModifyPhoneActivity, which sends a code to the current number; a correct code leads to
 * BindNewPhoneActivity, where a code sent to the new number completes the change. awaitStarted and
 * awaitCode poll because each step waits on the server, and codes come from the test server's
 * record of the last code per number. The other tests cover a code refused for an account with no
 * phone, and local checks on the new number and code.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** Change the bound phone (AccountSafeActivity → ModifyPhoneActivity → BindNewPhoneActivity). */
@RunWith(LocalBackendRunner.class)
public class ModifyPhoneActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    private static Intent awaitStarted(Activity from, Class<?> target) {
        // A one-element array lets the lambda hand back the intent it found, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is stored in the same
        // call that tests it.
        assertTrue(TestAccounts.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String awaitCode(String mobile) throws Exception {
        String[] code = new String[1];
        assertTrue(TestAccounts.await(() -> {
            try {
                // Stays null until the server has sent a code to that number.
                return (code[0] = TestAccounts.server().lastVerifyCode(mobile)) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        return code[0];
    }

    @Test
    public void oldPhoneIsVerifiedAndTheNewOneBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000068", "123456");
        // Marks the mobile as bound so the account screen offers to change it.
        SharedPrefs.putBoolean2(app, "ismobilebinded", true);
        String token = SharedPrefs.getString2(app, "token");
        ActivityController<AccountSafeActivity> safeController = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        AccountSafeActivity safe = safeController.get();
        safe.findViewById(R.id.tv_modify_phone).performClick();

        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class,
                awaitStarted(safe, ModifyPhoneActivity.class)).setup().get();
        // The middle four digits are masked: 13900000068 is shown as 139****0068.
        assertEquals("139****0068", ((TextView) modify.findViewById(R.id.et_phone)).getText().toString());
        ((TextView) modify.findViewById(R.id.et_validate_code)).setText(awaitCode("13900000068"));
        modify.findViewById(R.id.bt_sure).performClick();

        BindNewPhoneActivity bind = Robolectric.buildActivity(BindNewPhoneActivity.class,
                awaitStarted(modify, BindNewPhoneActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000168");
        bind.findViewById(R.id.get_code).performClick();
        ((TextView) bind.findViewById(R.id.et_validate_code)).setText(awaitCode("13900000168"));
        bind.findViewById(R.id.bt_sure).performClick();

        assertTrue(TestAccounts.await(bind::isFinishing));
        // The token captured before the change still reads the account, which now reports the
        // masked new number.
        assertEquals("139****0168", TestAccounts.call("GET", "users/mobiles", null, token)
                .getJSONObject("data").getString("mobile"));
        safeController.pause().stop().destroy(); // its receivers stop hearing later tests' broadcasts
    }

    @Test
    public void aRefusedCodeRequestShowsTheServersReason() throws Exception {
        // A QQ-only account has no phone number.
        TestAccounts.signInQq(RuntimeEnvironment.getApplication(), "modify-phone-qq");
        // Opened with an empty mobile extra; the toast must carry the server's refusal text.
        Robolectric.buildActivity(ModifyPhoneActivity.class, new Intent().putExtra("mobile", "")).setup();
        assertTrue(TestAccounts.await(() -> TestAccounts.lastToast() != null));
        assertEquals("未绑定手机号", TestAccounts.lastToast());
    }

    @Test
    public void badNewNumberAndEmptyCodeAreRefused() throws Exception {
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900000268", "123456");
        BindNewPhoneActivity bind = Robolectric.buildActivity(BindNewPhoneActivity.class,
                new Intent().putExtra("randomString", "x")).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1390000");
        bind.findViewById(R.id.bt_sure).performClick();
        assertEquals("手机号码格式不正确", TestAccounts.lastToast());

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000368");
        bind.findViewById(R.id.bt_sure).performClick();
        assertEquals("验证码不能为空", TestAccounts.lastToast());
        assertTrue(!bind.isFinishing());
    }
}
