package news.onon.a16confide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import com.tencent.TIMManager;

import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * Test set-up for the live jobs: people that another device made (registered, anchors, live) are
 * set up straight against the backend stand-in; the app under test is then signed in as one of
 * them in its prefs, as its login leaves them, and its IM/AV session is started as at app start.
 */
public final class LiveFixture {
    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 10000000));

    /** The password of the users register() makes, as typed into the app. */
    public static final String PASSWORD = "secret7";

    /** A registered user as the backend answered the registration. */
    public static final class Account {
        public int id;
        public String token;
        public String username;
        public String usersig;
        public String nickname;
        public int roomId;
        public String mobile;
    }

    private LiveFixture() {
    }

    /** Registers a new user with a fresh mobile. */
    public static Account register() throws Exception {
        String mobile = newMobile();
        call("POST", "common/check_and_verifycode", null, new JSONObject().put("type", 0).put("mobile", mobile));
        String code = (String) server("lastVerifyCode", mobile);
        JSONObject data = call("POST", "users", null, new JSONObject().put("mobile", mobile).put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(PASSWORD)))
                .put("verifycode", code)).getJSONObject("data");
        Account a = new Account();
        a.mobile = mobile;
        a.token = data.getString("token");
        a.usersig = data.getString("usersig");
        JSONObject info = data.getJSONObject("userInfo");
        a.id = info.getInt("id");
        a.username = info.getString("username");
        a.nickname = info.getString("nickname");
        return a;
    }

    /** A user who signed in with QQ only (no mobile bound yet). */
    public static Account qqUser() throws Exception {
        JSONObject data = call("POST", "sessions", null, new JSONObject().put("loginMode", 2).put("socialType", 3)
                .put("openid", "QQ" + mobiles.incrementAndGet()).put("accessToken", "t").put("expiresIn", "7776000")).getJSONObject("data");
        Account a = new Account();
        a.token = data.getString("token");
        a.usersig = data.getString("usersig");
        JSONObject info = data.getJSONObject("userInfo");
        a.id = info.getInt("id");
        a.username = info.getString("username");
        a.nickname = info.getString("nickname");
        return a;
    }

    /** A mobile number nobody has used yet. */
    public static String newMobile() {
        return "139" + String.format("%08d", mobiles.incrementAndGet() % 100000000);
    }

    /** Registers a user who applies, is approved, and so has a live room. */
    public static Account anchor() throws Exception {
        Account a = register();
        call("PUT", "anchor/application", a.token, new JSONObject().put("op", 1).put("name", "张三").put("certificateNum", "11010119900101123X"));
        call("PUT", "anchor/application", a.token, new JSONObject().put("op", 2).put("cardFrontPhoto", "f.jpeg").put("cardBackPhoto", "b.jpeg"));
        call("PUT", "anchor/application", a.token, new JSONObject().put("op", 3));
        server("reviewAnchor", a.id, true);
        a.roomId = call("GET", "my/state", a.token, null).getJSONObject("data").getJSONObject("liveRoom").getInt("id");
        return a;
    }

    /** The anchor starts a show in their room (as their LiveSendActivity does). */
    public static void goLive(Account a, String title) throws Exception {
        call("PUT", "lives/" + a.roomId, a.token, new JSONObject().put("action", "start").put("title", title).put("type", 1).put("isSave", false));
    }

    /**
     * Calls a test helper of the backend stand-in the runner started (LocalBackendRunner.server()).
     * This class runs in Robolectric's sandbox, where that runner class is a copy of its own; the
     * runner's server is reached through the class the test JVM loaded.
     */
    public static Object server(String method, Object... args) throws Exception {
        Class<?> runner = ClassLoader.getSystemClassLoader().loadClass(LocalBackendRunner.class.getName());
        Method get = runner.getDeclaredMethod("server");
        get.setAccessible(true);
        Object server = get.invoke(null);
        for (Method m : server.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(server, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** One call to the backend stand-in; returns the answer, failing unless its code is 0. */
    public static JSONObject call(String method, String path, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.apiBaseUrl + "v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("App-UUID", "fixture");
        if (token != null) {
            c.setRequestProperty("App-Token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        if (answer.getInt("code") != 0) {
            throw new AssertionError(method + " " + path + ": " + answer);
        }
        return answer;
    }

    /** The app's prefs as its login leaves them for this account. */
    public static void signIn(Context context, Account a) {
        SharedPrefs.putString2(context, "token", a.token);
        SharedPrefs.putBoolean2(context, Constants.bLoginKey, true);
        SharedPrefs.putInt2(context, Constants.userIdKey, a.id);
        SharedPrefs.putString2(context, "username", a.username);
        SharedPrefs.putString2(context, "usersig", a.usersig);
        SharedPrefs.putString2(context, "nickname", a.nickname);
        if (a.roomId != 0) {
            SharedPrefs.putInt2(context, Constants.roomIdKey, a.roomId);
            SharedPrefs.putInt2(context, Constants.anchorStatusKey, 2);
        }
    }

    /**
     * Signs in and starts the IM and AV session the way the app start does (ImSession). Any session
     * an earlier test left (the classes stay loaded) is ended first, as ImSession.logout3 does.
     */
    public static void signInWithSession(Context context, Account a) {
        if (LiveController.getInstance() != null) {
            LiveController.getInstance().logout();
        }
        TIMManager.getInstance().logout();
        ImSession.imLoggedIn = false;
        ImSession.sessionReady = false;
        signIn(context, a);
        ImSession.init2(context);
        waitFor(() -> ImSession.sessionReady);
    }

    /** The text of the latest toast; ToastUtils shows its text in a view of its own. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof ViewGroup) {
            return ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Idles the main looper (Volley answers, IM/AV callbacks) until the condition holds, at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
