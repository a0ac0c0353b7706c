package news.onon.a16confide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tencent.ImLocalServer;
import com.tencent.TIMManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import news.onon.a16confide.tencent.event.ImEventManager;
import news.onon.a16confide.tencent.event.TencentEventInitializer;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

/** Test setup for the messaging tests: accounts on the backend stand-in and waiting for replies. */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    /** Idles the main looper (with short sleeps for Volley's threads) until done holds, at most 5 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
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

    /** The text of the latest toast (the app's ToastUtils shows its own view). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = text(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A user created on the backend by a first QQ sign-in (openid): its login data. */
    public static JSONObject newUser(String openid) throws Exception {
        return call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 3).put("openid", openid)
                .put("accessToken", "t").put("expiresIn", 7776000), null).getJSONObject("data");
    }

    /** One call to the backend stand-in ("v1/" + path) with the given token; returns its answer. */
    public static JSONObject call(String method, String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.apiBaseUrl + "v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("App-Token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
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
