/*
 * Covers profile editing against the local backend. A birthday chosen on a wheel popup and a
 * nickname set on a second screen must both show on the edit screen and reach the server. myState
 * reads one field of the signed-in user's state using the stored token, and the nickname is also
 * checked through a fresh password login. A separate test checks that the nickname field cuts
 * input past eight characters.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.wheelview.WheelView;

/** Edit the profile (the birthday wheel and the nickname here). */
@RunWith(LocalBackendRunner.class)
public class EditMySettingActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    private static String myState(Context app, String key) throws Exception {
        // The token is the one signInNew left in preferences; a missing key makes getString throw,
        // and the caller turns that into an AssertionError.
        return TestAccounts.call("GET", "my/state", null, SharedPrefs.getString2(app, "token")).getJSONObject("data").getString(key);
    }

    @Test
    public void birthdayFromTheWheelAndNewNicknameAreSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000066", "123456");
        EditMySettingActivity edit = Robolectric.buildActivity(EditMySettingActivity.class).setup().get();

        edit.findViewById(R.id.tv_birthday_set).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.year)).setCurrentItem(1995 - 1900);
        popup.findViewById(R.id.tv_ensure).performClick();
        assertEquals("1995-01-01", ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        // The save runs in the background, so the server is polled; checked exceptions are wrapped
        // because the lambda cannot throw them.
        assertTrue(TestAccounts.await(() -> {
            try {
                return "1995-01-01".equals(myState(app, "birthday"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));

        edit.findViewById(R.id.tv_name).performClick();
        Intent started = shadowOf(edit).getNextStartedActivityForResult().intent;
        SettingNicknameActivity nickname = Robolectric.buildActivity(SettingNicknameActivity.class, started).setup().get();
        ((EditText) nickname.findViewById(R.id.et_username)).setText("夜听者");
        nickname.findViewById(R.id.title_right).performClick();
        assertTrue(TestAccounts.await(nickname::isFinishing));
        // The nickname screen's result is not forwarded automatically; receiveResult delivers code
        // 1 with no data, so the edit screen must get the new name some other way.
        shadowOf(edit).receiveResult(started, 1, null);
        assertEquals("夜听者", ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
        // The password is passed through CryptoUtil.encrypt twice, the same form
        // ModifyPasswordActivityTest sends to the sessions endpoint.
        assertEquals("夜听者", TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 1).put("mobile", "13900000066")
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt("123456"))), null)
                .getJSONObject("data").getJSONObject("userInfo").getString("nickname"));
    }

    @Test
    public void nicknameLongerThanEightIsCut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000166", "123456");
        SettingNicknameActivity nickname = Robolectric.buildActivity(SettingNicknameActivity.class,
                new Intent().putExtra("fromsetting", true)).setup().get();
        EditText input = (EditText) nickname.findViewById(R.id.et_username);
        // Nine characters: the field keeps the first eight and shows the length toast.
        input.setText("一二三四五六七八九");

        assertEquals("最长8个字符", TestAccounts.lastToast());
        assertEquals("一二三四五六七八", input.getText().toString());
    }
}
