/*
 * Builds and queues Volley JSON requests for phone number checks: listing mobiles, sending codes,
 * checking a code against the old number, and setting a new number. Each method puts its fields
 * into a JSONObject, creates the request with VolleyRequestUtil, tags it with the context and adds
 * it to the queue from VolleyHelper, so replies arrive later on a listener. sendVerifyCode uses
 * the listener pair made in the constructor; the other methods take the success listener from the
 * caller and pair it with a fixed-toast error listener, except sendVerifyCodeOfType, which also
 * takes the error listener.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerifyPresenter {

    /**
     * Read by the listeners to show toasts when a reply arrives.
     */
    Context context;
    Response.ErrorListener errorListener;
    Response.Listener<JSONObject> successListener;

    /**
     * The listeners are built before context is assigned, which works because they read
     * presenter.context only when a callback fires.
     */
    public MobileVerifyPresenter(Context context) {
        successListener = new VerifyCodeSuccessListener(this);
        errorListener = new VerifyCodeErrorListener(this);
        this.context = context;
    }

    public void fetchMobiles(Response.Listener<JSONObject> listener) {
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.GET, UrlProviderTool.USERS_URL + "/mobiles", null, null, listener, new MobileErrorListener(this));
        // Tagging with the context lets RequestQueue.cancelAll(context) drop every request from
        // that screen at once.
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Sends the code request. A sent code and a failed request each end in a fixed toast, a
     * refusal in the server's msg.
     */
    public void sendVerifyCode(String mobile) {
        // A JSONException from put is printed and the request is still sent, with whatever keys
        // were added.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.logVerbose((new StringBuilder()).append("验证码获得").append(mobile).toString());
        JsonRequest jsonrequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.POST, UrlProviderTool.VERIFY_CODES_URL, jsonbody, null, successListener, errorListener);
        jsonrequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonrequest);
    }


    /**
     * Posts to CHECK_VERIFY_CODE_URL with the numeric type beside the mobile; both listeners come
     * from the caller.
     */
    public void sendVerifyCodeOfType(String mobile, int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("type", type);
            jsonbody.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.logVerbose((new StringBuilder()).append("验证码获得").append(mobile).toString());
        JsonRequest jsonrequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.POST, UrlProviderTool.CHECK_VERIFY_CODE_URL, jsonbody, null, listener, errorListener);
        jsonrequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonrequest);
    }

    /**
     * Sends the code under the lower-case key "verifycode" and no mobile number.
     */
    public void verifyOldMobile(String code, Response.Listener<JSONObject> listener) {
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("verifycode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest jsonrequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.POST, UrlProviderTool.USERS_URL + "/oldmobile", jsonbody, null, listener, new OldMobileErrorListener(this));
        jsonrequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonrequest);
    }


    /**
     * Uses PUT and the camel-case key "verifyCode", unlike the "verifycode" of verifyOldMobile and
     * changeMobile, so the keys are not interchangeable between these calls.
     */
    public void verifyMobile(String mobile, String verifyCode, Response.Listener<JSONObject> listener) {
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("mobile", mobile);
            jsonbody.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest jsonrequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.PUT, UrlProviderTool.SEEK_PASSWORD_URL, jsonbody, null, listener, new NetworkErrorListener(this));
        jsonrequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonrequest);
    }


    /**
     * someString goes out as "randomString" next to the new mobile and code.
     */
    public void changeMobile(String mobile, String verifyCode, String someString, Response.Listener<JSONObject> listener) {
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("mobile", mobile);
            jsonbody.put("verifycode", verifyCode);
            jsonbody.put("randomString", someString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest jsonrequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.POST, UrlProviderTool.USERS_URL + "/newmobile", jsonbody, null, listener, new NewMobileErrorListener(this));
        jsonrequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonrequest);
    }
}
