package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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
import news.onon.a16confide.utils.SharedPrefs;

/** Job 70: bind social accounts (QQ here; WeChat and Weibo take the same path to USER_SOCIALS_URL). */
@RunWith(LocalBackendRunner.class)
public class AccountSafeActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    @Test
    public void qqAccountIsBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int uid = TestAccounts.signInNew(app, "13900000070", "123456");
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        TextView qq = (TextView) activity.findViewById(R.id.tv_qq_bind);
        assertEquals("点击绑定", qq.getText().toString());

        activity.findViewById(R.id.rl_bind_qq).performClick();

        assertTrue(TestAccounts.await(() -> "已绑定".equals(qq.getText().toString())));
        assertTrue(SharedPrefs.getBoolean2(app, "isqqbinded"));
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 3)
                .put("openid", SharedPrefs.getString2(app, "qq_openid")), null);
        assertEquals(uid, login.getJSONObject("data").getJSONObject("userInfo").getInt("id"));
    }

    @Test
    public void alreadyBoundProviderIsNotBoundAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000170", "123456");
        SharedPrefs.putBoolean2(app, "isweibobinded", true);
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();

        activity.findViewById(R.id.rl_bind_weibo).performClick();

        assertEquals("已绑定", TestAccounts.lastToast());
    }
}
