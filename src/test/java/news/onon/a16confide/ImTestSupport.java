package news.onon.a16confide;

import android.content.Context;

import com.tencent.ImLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import news.onon.a16confide.tencent.event.ImEventManager;
import news.onon.a16confide.tencent.event.TencentEventInitializer;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

/** Test setup for the messaging tests: IM accounts on the stand-ins (see TestAccounts for the rest). */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    /** Idles the main looper until done holds (at most 5 s); fails otherwise. */
    public static void await(Callable<Boolean> done) {
        if (!TestAccounts.await(done)) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * The IM stand-in and the app's IM events as one app start leaves them: Robolectric keeps static
     * state from the tests before, so earlier accounts, listeners and observers are dropped here.
     */
    public static void freshIm() {
        ImLocalServer.reset();
        for (int i = 0; i < 100; i++) {
            TIMManager.getInstance().removeMessageListener(ImEventManager.getInstance());
        }
        ImEventManager.getInstance().deleteObservers();
        TencentEventInitializer.init();
    }

    /** A text message as the IM SDK carries one. */
    public static TIMMessage text(String s) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        m.addElement(e);
        return m;
    }

    /** A user created on the backend by a first QQ sign-in (openid): its login data. */
    public static JSONObject newUser(String openid) throws Exception {
        return TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 3)
                .put("openid", openid).put("accessToken", "t").put("expiresIn", 7776000), null).getJSONObject("data");
    }

    /**
     * The app's guest start has finished (its IM login done); then the user openid signs in:
     * the prefs a login keeps, and the IM login the login screen does. Returns its IM identifier.
     */
    public static String signIn(Context context, String openid) throws Exception {
        await(() -> SharedPrefs.getString2(context, "username").equals(TIMManager.getInstance().getLoginUser()));
        JSONObject data = newUser(openid);
        JSONObject user = data.getJSONObject("userInfo");
        SharedPrefs.putString2(context, "token", data.getString("token"));
        SharedPrefs.putString2(context, "usersig", data.getString("usersig"));
        SharedPrefs.putString2(context, "username", user.getString("username"));
        SharedPrefs.putString2(context, "nickname", user.getString("nickname"));
        SharedPrefs.putInt2(context, Constants.userIdKey, user.getInt("id"));
        SharedPrefs.putBoolean2(context, Constants.bLoginKey, true);
        ImSession.loginIm(user.getString("username"), data.getString("usersig"));
        await(() -> user.getString("username").equals(TIMManager.getInstance().getLoginUser()));
        return user.getString("username");
    }
}
