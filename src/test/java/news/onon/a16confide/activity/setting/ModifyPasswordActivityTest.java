/*
 * Tests changing the password on ModifyPasswordActivity against the local backend and judges the
 * outcome by real logins. fill builds the screen, types the old and new passwords and presses
 * confirm. login posts a password login with the password encrypted twice and returns the response
 * code, where 0 means success.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.CryptoUtil;

/** Change the password. */
@RunWith(LocalBackendRunner.class)
public class ModifyPasswordActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    private static int login(String mobile, String password) throws Exception {
        return TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 1).put("mobile", mobile)
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(password))), null).getInt("code");
    }

    private static ModifyPasswordActivity fill(String oldPass, String newPass) {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old_pass)).setText(oldPass);
        ((EditText) activity.findViewById(R.id.et_new_pass)).setText(newPass);
        activity.findViewById(R.id.bt_sure).performClick();
        return activity;
    }

    @Test
    public void newPasswordIsSetAndTheUserSignsInAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000067", "123456");
        ModifyPasswordActivity activity = fill("123456", "654321");

        // The change is confirmed by the server before the screen finishes, so finishing is
        // awaited.
        assertTrue(TestAccounts.await(activity::isFinishing));
        assertEquals("修改成功，重新登录", TestAccounts.lastToast());
        assertEquals(0, login("13900000067", "654321"));
        // The old password must no longer be accepted once the new one is set.
        assertFalse(0 == login("13900000067", "123456"));
    }

    @Test
    public void fiveCharacterPasswordIsRefused() throws Exception {
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900000167", "123456");
        // Five characters is below the six-to-sixteen range, so the screen refuses and the old
        // password still works.
        ModifyPasswordActivity activity = fill("123456", "12345");

        assertEquals("密码长度为6-16个字符", TestAccounts.lastToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, login("13900000167", "123456"));
    }
}
