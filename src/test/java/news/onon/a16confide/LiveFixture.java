package news.onon.a16confide;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.tencent.TIMManager;

import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.im.ImSession;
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
        Account a = account(TestAccounts.register(mobile, PASSWORD));
        a.mobile = mobile;
        return a;
    }

    /** A user who signed in with QQ only (no mobile bound yet). */
    public static Account qqUser() throws Exception {
        return account(ImTestSupport.newUser("QQ" + mobiles.incrementAndGet()));
    }

    /** The account a login answer's data describes. */
    private static Account account(JSONObject data) throws Exception {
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
        TestAccounts.server().reviewAnchor(a.id, true);
        a.roomId = call("GET", "my/state", a.token, null).getJSONObject("data").getJSONObject("liveRoom").getInt("id");
        return a;
    }

    /** The anchor starts a show in their room (as their LiveSendActivity does). */
    public static void goLive(Account a, String title) throws Exception {
        call("PUT", "lives/" + a.roomId, a.token, new JSONObject().put("action", "start").put("title", title).put("type", 1).put("isSave", false));
    }

    /** One call to the backend stand-in; returns the answer, failing unless its code is 0. */
    public static JSONObject call(String method, String path, String token, JSONObject body) throws Exception {
        JSONObject answer = TestAccounts.call(method, path, body, token);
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
     * an earlier test left (the classes stay loaded) is ended first, as ImSession.logout does.
     */
    public static void signInWithSession(Context context, Account a) {
        if (LiveController.getInstance() != null) {
            LiveController.getInstance().logout();
        }
        TIMManager.getInstance().logout();
        ImSession.imLoggedIn = false;
        ImSession.sessionReady = false;
        signIn(context, a);
        ImSession.init(context);
        waitFor(() -> ImSession.sessionReady);
    }

    /** Idles the main looper (Volley answers, IM/AV callbacks) until the condition holds, at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        if (!TestAccounts.await(10000, condition)) {
            throw new AssertionError("condition not met in 10 s");
        }
    }
}
