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
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.SharedPrefs;

/** Test accounts on the backend stand-in, signed in the way the app's login answer is stored. */
public class TestAccounts {

    /** Registers mobile with password (sent as the app sends it: encrypted twice), signs in and returns the user id. */
    public static int signInNew(Context context, String mobile, String password) throws Exception {
        call("POST", "common/check_and_verifycode", new JSONObject().put("mobile", mobile).put("type", 0), null);
        String code = LocalBackendRunner.server().lastVerifyCode(mobile);
        JSONObject data = call("POST", "users", new JSONObject().put("mobile", mobile)
                .put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(password))).put("verifycode", code), null)
                .getJSONObject("data");
        JSONObject info = data.getJSONObject("userInfo");
        SharedPrefs.putString2(context, "token", data.getString("token"));
        SharedPrefs.putInt2(context, Constants.userIdKey, info.getInt("id"));
        SharedPrefs.putString2(context, "nickname", info.getString("nickname"));
        SharedPrefs.putBoolean2(context, Constants.bLoginKey, true);
        return info.getInt("id");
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
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
