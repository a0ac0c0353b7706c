package news.onon.a16confide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.SharedPrefs;

/** Test accounts on the backend stand-in, signed in the way the app's login answer is stored. */
public class TestAccounts {

    /** What the app's start (ConfideApplication.onCreate) prepares that these screens need: the request queue and the live controller (ImSession.init makes it). */
    public static void startApp() {
        news.onon.a16confide.utils.VolleyHelper.init(org.robolectric.RuntimeEnvironment.getApplication());
        news.onon.a16confide.tencent.Controller.LiveController.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Registers mobile with password (sent as the app sends it: encrypted twice), signs in and returns the user id. */
    public static int signInNew(Context context, String mobile, String password) throws Exception {
        return save(context, register(mobile, password));
    }

    /** Registers mobile with password (sent as the app sends it: encrypted twice); returns the login answer's data. */
    public static JSONObject register(String mobile, String password) throws Exception {
        call("POST", "common/check_and_verifycode", new JSONObject().put("mobile", mobile).put("type", 0), null);
        String code = LocalBackendRunner.server().lastVerifyCode(mobile);
        return call("POST", "users", new JSONObject().put("mobile", mobile)
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(password))).put("verifycode", code), null)
                .getJSONObject("data");
    }

    /** Stores a login answer's data the way the app's LoginResponseListener does (the fields the screens read). */
    private static int save(Context context, JSONObject data) throws Exception {
        JSONObject info = data.getJSONObject("userInfo");
        SharedPrefs.putString2(context, "token", data.getString("token"));
        SharedPrefs.putInt2(context, Constants.userIdKey, info.getInt("id"));
        SharedPrefs.putString2(context, "nickname", info.getString("nickname"));
        SharedPrefs.putString2(context, Constants.signKey, info.getString("sign"));
        SharedPrefs.putInt2(context, Constants.sexKey, info.getInt("sex"));
        SharedPrefs.putString2(context, Constants.likeTypesKey, info.getJSONArray("likeModules").toString());
        SharedPrefs.putString2(context, Constants.tagsKey, info.getJSONArray("tags").toString());
        SharedPrefs.putBoolean2(context, Constants.bLoginKey, true);
        return info.getInt("id");
    }

    /** Signs in (or up) through a QQ identity, as the social login does, and returns the user id. */
    public static int signInQq(Context context, String openid) throws Exception {
        return save(context, ImTestSupport.newUser(openid));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        return firstText(toast.getView());
    }

    private static String firstText(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The backend stand-in the runner started. */
    public static backend.ConfideBackendServer server() throws Exception {
        return LocalBackendRunner.server();
    }

    /** One call to the stand-in's API ("v1/" + path) with the given token; returns the answer. */
    public static JSONObject call(String method, String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalBackendRunner.server().baseUrl() + "v1/" + path).openConnection();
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
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }

    /** Idles the main looper (Volley posts its answers there) until done holds, for at most 5 s. */
    public static boolean await(Callable<Boolean> done) {
        return await(5000, done);
    }

    /** The same for at most millis ms; an exception thrown by done fails the test. */
    public static boolean await(long millis, Callable<Boolean> done) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return true;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }
}
