package news.onon.a16confide;

import android.content.Context;

import org.json.JSONObject;

import news.onon.a16confide.utils.SharedPrefs;

/**
 * For the confide tests: a user signed in on the backend stand-in over HTTP (a first WeChat
 * sign-in), put into the prefs the way a login leaves them; content set up over the API.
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
        JSONObject reg = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 2)
                .put("code", "confide-test-" + (++nextUser) + "-" + System.nanoTime()), null);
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
        return TestAccounts.call("POST", "confides", body, token).getJSONObject("data").getInt("id");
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
        return TestAccounts.call("GET", path, null, token);
    }
}
