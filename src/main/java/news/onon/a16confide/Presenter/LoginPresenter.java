/*
 * Builds login requests for mobile, auth-code, QQ and Weibo sign-in, plus a request for the user's
 * message settings, and sends them all through the shared Volley queue. Each login request starts
 * from UrlProviderTool's device-info JSON object, adds its own mode fields and posts to
 * SESSIONS_URL. All login requests share one LoginResponseListener and one LoginErrorListener,
 * which store the session and notify the JsonView. authorizeTencent is a separate step that only
 * hands the account type and signature to ImSession.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.Presenter.callback.JsonView;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {
    String tag = LoginPresenter.class.getSimpleName();
    Context context;
    /**
     * Created once per presenter and reused by every login call, so all logins report to the same
     * view.
     */
    Response.Listener<JSONObject> responseListener = new LoginResponseListener(this);
    Response.ErrorListener errorListener = new LoginErrorListener(this);
    JsonView view;

    public LoginPresenter(Context context, JsonView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMessageSettings(Context context) {
        // NoopErrorListener ignores errors on this request. MessageSettingsResponseListener stores
        // the reply against the context passed here, not the field.
        JsonRequest loadRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.MY_SETTINGS_URL, null, null, new MessageSettingsResponseListener(this, context), new NoopErrorListener(this));
        // This request is tagged with the presenter, unlike the login requests, which are tagged
        // with a context.
        loadRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(loadRequest);
    }

    public void loginWithAuthCode(Context context, String authCode) {
        JSONObject entity = UrlProviderTool.getDeviceInfo();
        try {
            entity.put("loginMode", 2);
            entity.put("socialType", 2);
            entity.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest loginRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.SESSIONS_URL, entity, null, this.responseListener, this.errorListener);
        // Tagging with the context lets a caller cancel a pending login by that context.
        loginRequest.setTag(context);
        VolleyHelper.getRequestQueue().add(loginRequest);
    }

    public void loginWithMobile(Context context, String username, String password, int loginMode) {
        JSONObject entity = UrlProviderTool.getDeviceInfo();
        try {
            entity.put("mobile", username);
            // the password is hashed twice before it is sent
            entity.put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(password)));
            // The caller supplies loginMode here, while the social logins fix it at 2.
            entity.put("loginMode", loginMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest loginRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.SESSIONS_URL, entity, null, this.responseListener, this.errorListener);
        loginRequest.setTag(context);
        VolleyHelper.getRequestQueue().add(loginRequest);
    }

    public void authorizeTencent(String accountType, String userSig) {
        ImSession.loginIm(accountType, userSig);
    }

    public void loginWithQq(String openId, String accessToken, String expireIn) {
        JSONObject entity = UrlProviderTool.getDeviceInfo();
        try {
            entity.put("loginMode", 2);
            entity.put("socialType", 3);
            entity.put("openid", openId);
            entity.put("accessToken", accessToken);
            entity.put("expiresIn", expireIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the context given to the constructor, not a parameter, both for the request and for
        // its tag.
        JsonRequest loginRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.SESSIONS_URL, entity, null, this.responseListener, this.errorListener);
        loginRequest.setTag(this.context);
        VolleyHelper.getRequestQueue().add(loginRequest);
    }

    public void loginWithWeibo(String openId, String accessToken, String expireIn) {
        JSONObject entity = UrlProviderTool.getDeviceInfo();
        try {
            entity.put("loginMode", 2);
            entity.put("socialType", 1);
            entity.put("openid", openId);
            entity.put("accessToken", accessToken);
            entity.put("expiresIn", expireIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest loginRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.SESSIONS_URL, entity, null, this.responseListener, this.errorListener);
        loginRequest.setTag(this.context);
        VolleyHelper.getRequestQueue().add(loginRequest);
    }
}
