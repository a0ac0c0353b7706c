/*
 * Exercises social-account binding from the account-safety screen against the local backend. Each
 * test starts the app, signs a fresh phone account in and opens AccountSafeActivity. Success is
 * read from the status label and confirmed by a social login on the server that returns the same
 * user id. The WeChat case delivers an authorisation response through the SDK's message channel
 * into a newly built WXEntryActivity. The last case marks a provider as bound in preferences and
 * expects a toast instead of a new bind.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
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
import news.onon.a16confide.wxapi.WXEntryActivity;

/** Bind social accounts (QQ here; WeChat and Weibo take the same path to USER_SOCIALS_URL). */
@RunWith(LocalBackendRunner.class)
public class AccountSafeActivityTest {

    /** The account screen, closed after each test so its receivers stop hearing later tests' broadcasts. */
    private ActivityController<AccountSafeActivity> screen;

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    @After
    public void closeScreen() {
        // Null when a test failed before building the screen.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void qqAccountIsBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int uid = TestAccounts.signInNew(app, "13900000070", "123456");
        AccountSafeActivity activity = (screen = Robolectric.buildActivity(AccountSafeActivity.class).setup()).get();
        TextView qq = (TextView) activity.findViewById(R.id.tv_qq_bind);
        // 点击绑定 is the unbound label; 已绑定 is the bound one checked after the click.
        assertEquals("点击绑定", qq.getText().toString());

        activity.findViewById(R.id.rl_bind_qq).performClick();

        // The bind finishes in the background, so the label is polled instead of checked at once.
        assertTrue(TestAccounts.await(() -> "已绑定".equals(qq.getText().toString())));
        // The bound flag and the QQ openid are kept in preferences; that openid is then used for
        // the social login below.
        assertTrue(SharedPrefs.getBoolean2(app, "isqqbinded"));
        // A social login with socialType 3 must resolve to the account signed in above, proving
        // the openid was attached to it rather than to a new user.
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 3)
                .put("openid", SharedPrefs.getString2(app, "qq_openid")), null);
        assertEquals(uid, login.getJSONObject("data").getJSONObject("userInfo").getInt("id"));
    }

    @Test
    public void wechatCodeSentToNewEntryScreenIsBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int uid = TestAccounts.signInNew(app, "13900000270", "123456");
        AccountSafeActivity activity = (screen = Robolectric.buildActivity(AccountSafeActivity.class).setup()).get();
        TextView wechat = (TextView) activity.findViewById(R.id.tv_wechat_bind);

        // WeChat answers through the SDK's channel: the response bundle goes to a new WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code is reused below as the login credential, which links the bind and the login.
        resp.code = "wx-code-270";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = WXEntryActivity.class.getName();
        // The content URI and the token key mark the bundle as a WeChat response for the receiving
        // side of the SDK.
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, answer);
        // MMessageActV2.send only records a started activity; building WXEntryActivity from that
        // intent is what runs its handling.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        assertTrue(TestAccounts.await(() -> "已绑定".equals(wechat.getText().toString())));
        // WeChat login uses socialType 2 and sends the code instead of an openid.
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 2)
                .put("code", resp.code), null);
        assertEquals(uid, login.getJSONObject("data").getJSONObject("userInfo").getInt("id"));
    }

    @Test
    public void alreadyBoundProviderIsNotBoundAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000170", "123456");
        // Setting the flag directly stands for an earlier bind.
        SharedPrefs.putBoolean2(app, "isweibobinded", true);
        AccountSafeActivity activity = (screen = Robolectric.buildActivity(AccountSafeActivity.class).setup()).get();

        activity.findViewById(R.id.rl_bind_weibo).performClick();

        assertEquals("已绑定", TestAccounts.lastToast());
    }
}
