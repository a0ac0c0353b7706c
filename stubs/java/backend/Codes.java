// Part of the stand-in for the app's backend HTTP API (see ConfideBackendServer): not the real server.
package backend;

/** Envelope codes of the backend stand-in (ConfideBackendServer). The app branches on those marked *. */
final class Codes {
    private Codes() {
    }

    /** * users/{id} of a guest: "无法获取游客信息". */
    static final int GUEST_PROFILE = 1;
    /** * register: bad mobile format. */
    static final int BAD_MOBILE = 1001;
    static final int NOT_REGISTERED = 1002;
    /** * mobile already registered / bound, or a code-send refusal. */
    static final int MOBILE_TAKEN = 1003;
    /** * wrong or expired verify code. */
    static final int BAD_CODE = 1004;
    static final int BAD_PASSWORD = 1005;
    /** * App-Token present but expired or unknown. */
    static final int TOKEN_EXPIRED = 1006;
    static final int LOGIN_REQUIRED = 1007;
    static final int NOT_FOUND = 1008;
    static final int FORBIDDEN = 1009;
    static final int BAD_PARAM = 1010;
    static final int SOCIAL_TAKEN = 1011;
    static final int BAD_TICKET = 1012;
    static final int RELOGIN_REFUSED = 1013;
    /** * following oneself. */
    static final int FOLLOW_SELF = 1101;
    static final int FOLLOW_LIST_HIDDEN = 1102;
    static final int REPLY_DISABLED = 1201;
    static final int NOT_ANCHOR = 1301;
    static final int BAD_SIGN = 4001;
    /** * the daily cry-wall draws are used up. */
    static final int DRAW_USED_UP = 5001;
}
