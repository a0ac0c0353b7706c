/*
 * Processes the JSON reply to the register request. handleResponse branches on the numeric code:
 * known error codes become toasts, while code 0 stores the returned credentials and profile
 * through saveUserInfo. It then marks the user logged in, announces the registration with a local
 * broadcast, starts the IM auto-login and closes the register screen. Any JSONException, whether
 * from reading the code or from saving, is caught in one place and only logged.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;

import news.onon.a16confide.Constants;
import news.onon.a16confide.activity.setting.SettingNicknameActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener2 implements Response.Listener<JSONObject> {
    final RegisterActivity activity;
    RegisterResponseListener2(RegisterActivity activity){
        this.activity = activity;
    }
    /**
     * Copies each field the reply actually contains into SharedPrefs: token, usersig, secret key
     * and expiry from data, and profile fields from data.userInfo. If data, userInfo or a key is
     * missing, those writes are skipped and any value stored earlier stays in place.
     */
    private void saveUserInfo(JSONObject jsonObject) throws JSONException {
        JSONObject data = null;
        if(jsonObject.has("data")){
            data = jsonObject.getJSONObject("data");
        }
        if(null != data && data.has("usersig")){
            SharedPrefs.putString2(activity.context,"usersig",data.getString("usersig"));
        }
        if(null != data && data.has("token")){
            SharedPrefs.putString2(activity.context,"token",data.getString("token"));
        }
        if(null != data && data.has("secretKey")){
            SharedPrefs.putString2(activity.context,Constants.secretKeyName,data.getString("secretKey"));
        }
        if(null != data && data.has("expireDate")){
            SharedPrefs.putString2(activity.context,Constants.expireDateKey,data.getString("expireDate"));
        }
        JSONObject userInfo = null;
        if(null != data && data.has("userInfo")){
            userInfo = data.getJSONObject("userInfo");
        }
        // getInt throws JSONException when the value is not numeric. Writes made before that point
        // stay saved, and the remaining fields are skipped.
        if(null != userInfo && userInfo.has("id")){
            SharedPrefs.putInt2(activity.context,Constants.userIdKey,userInfo.getInt("id"));
        }
        if(null != userInfo && userInfo.has("username")){
            SharedPrefs.putString2(activity.context,"username",userInfo.getString("username"));
        }
        if(null != userInfo && userInfo.has("nickname")){
            SharedPrefs.putString2(activity.context,"nickname",userInfo.getString("nickname"));
        }
        if(null != userInfo && userInfo.has("headImgUrl")){
            SharedPrefs.putString2(activity.context,Constants.headImgUrlKey,userInfo.getString("headImgUrl"));
        }
        if(null != userInfo && userInfo.has("sex")){
            SharedPrefs.putInt2(activity.context,Constants.sexKey,userInfo.getInt("sex"));
        }
        if(null != userInfo && userInfo.has("birthInfo")){
            SharedPrefs.putString2(activity.context,Constants.birthInfoKey,userInfo.getString("birthInfo"));
        }
        if(null != userInfo && userInfo.has("likeModules")){
            SharedPrefs.putString2(activity.context,Constants.likeTypesKey,userInfo.getString("likeModules"));
        }
        if(null != userInfo && userInfo.has("tags")){
            SharedPrefs.putString2(activity.context,Constants.tagsKey,userInfo.getString("tags"));
        }
        if(null != userInfo && userInfo.has("anchorStatus")){
            SharedPrefs.putInt2(activity.context,Constants.anchorStatusKey,userInfo.getInt("anchorStatus"));
        }
        if(null != userInfo && userInfo.has("followCount")){
            SharedPrefs.putInt2(activity.context,Constants.followCountKey,userInfo.getInt("followCount"));
        }
        if(null != userInfo && userInfo.has("fansCount")){
            SharedPrefs.putInt2(activity.context,Constants.fansCountKey,userInfo.getInt("fansCount"));
        }
        if(null != userInfo && userInfo.has("charm")){
            SharedPrefs.putInt2(activity.context,Constants.charmKey,userInfo.getInt("charm"));
        }
        if(null != userInfo && userInfo.has("score")){
            SharedPrefs.putInt2(activity.context,Constants.scoreKey,userInfo.getInt("score"));
        }
    }
    public void handleResponse(JSONObject response){
        try {
            // A reply without a numeric code throws here and ends in the catch block, so nothing
            // is saved or shown.
            int code = response.getInt("code");
            // the response carries token and secret key, so only the code is logged
            DebugLog.logVerbose(code + "注册成功");
            switch (code){
                case 1003:
                    ToastUtils.showToast(activity.context,"手机号已注册");
                    break;
                case 1004:
                    ToastUtils.showToast(activity.context,"验证码错误");
                    break;
                case 0:
                    // Profile and credentials are written before the login flag is set. A parse
                    // failure inside saveUserInfo therefore jumps to the catch block, leaving
                    // bLoginKey unchanged, without opening the nickname screen or broadcasting.
                    saveUserInfo(response);
                    DebugLog.logVerbose(code + "注册成功");
                    SettingNicknameActivity.start(activity.context,false);
                    SharedPrefs.putBoolean2(activity.context,Constants.bLoginKey,true);
                    // Receivers registered with LocalBroadcastManager for this action string are
                    // told about the registration; the broadcast stays inside this app's process.
                    Intent intent = new Intent("news.onon.a16confide.ACTION_REGIST_SUCCESS");
                    LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
                    ImSession.autoLogin();
                    // The register screen closes only on code 0; every other code leaves it open
                    // so the input can be corrected.
                    activity.finish();
                    break;
                case 1001:
                    ToastUtils.showToast(activity.context,"手机号码格式不正确");
                    break;
                default:
                    // Unknown codes are logged together with the whole reply and show nothing to
                    // the user.
                    DebugLog.logVerbose(response.toString() + "注册失败");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logVerbose("注册失败");
        }
    }


    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
