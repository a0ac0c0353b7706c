package news.onon.a16confide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import news.onon.a16confide.utils.SharedPrefs;

/**
 * For the confide tests: a user signed in on the backend stand-in over HTTP (a first WeChat
 * sign-in), put into the prefs the way a login leaves them; content set up over the API;
 * and a wait that runs the main looper until Volley's answer has been handled.
 */
public final class ConfideSession {
    private static int nextUser = 0;

    public final int userId;
    public final String token;
    public final String nickname;

    private ConfideSession(JSONObject data) throws Exception {
        JSONObject info = data.getJSONObject("userInfo");
        userId = info.getInt("id");
        token = data.getString("token");
        nickname = info.getString("nickname");
    }

    /** A new user; with ctx != null the app is logged in as this user. */
    public static ConfideSession signUp(Context ctx) throws Exception {
        // A first WeChat sign-in makes a new user (no SMS code needed).
        JSONObject reg = call("POST", "sessions", null, new JSONObject().put("loginMode", 2).put("socialType", 2)
                .put("code", "confide-test-" + (++nextUser) + "-" + System.nanoTime()));
        ConfideSession s = new ConfideSession(reg.getJSONObject("data"));
        if (ctx != null) {
            SharedPrefs.putBoolean2(ctx, Constants.bLoginKey, true);
            SharedPrefs.putString2(ctx, "token", s.token);
            SharedPrefs.putInt2(ctx, Constants.userIdKey, s.userId);
            SharedPrefs.putString2(ctx, "nickname", s.nickname);
        }
        return s;
    }

    /** Posts a confide as this user; returns its id. */
    public int post(JSONObject body) throws Exception {
        return call("POST", "confides", token, body).getJSONObject("data").getInt("id");
    }

    /** The reports the backend stand-in has taken (its objects live outside the sandbox: copied by text). */
    public static java.util.List<JSONObject> reports() throws Exception {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object r : (java.util.List<?>) LocalBackendRunner.server().reports()) {
            out.add(new JSONObject(r.toString()));
        }
        return out;
    }

    public JSONObject get(String path) throws Exception {
        return call("GET", path, token, null);
    }

    public static JSONObject call(String method, String path, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.apiBaseUrl + "v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("App-UUID", "test-uuid");
        if (token != null) {
            c.setRequestProperty("App-Token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new JSONObject(buf.toString("UTF-8"));
    }

    /** Text of the latest toast; ToastUtils shows its text in a view of its own. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        return findText(toast.getView());
    }

    private static String findText(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = findText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until cond holds (at most 5 s); returns cond's last value. */
    public static boolean idleUntil(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}
