/*
 * Turns a JSON response into navigation. When "code" is 0 it reads four optional fields from
 * "data" and starts BeLiverActivity for a result. Any other code shows the server's "msg" as a
 * toast. A JSON parse failure anywhere, including a missing "code" or "data", shows a fixed
 * failure toast instead.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class AuthResponseListener implements Response.Listener<JSONObject> {
    final MainActivity activity;
    AuthResponseListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleUserInfo(response);
    }
    public void handleUserInfo(JSONObject response) {
        DebugLog.logDebug(response + "resp");
        try {
            // getInt throws JSONException if "code" is absent or not a number, and the catch below
            // handles that.
            switch (response.getInt("code")) {
                case 0:
                    JSONObject data = response.getJSONObject("data");
                    boolean isRealInfoAuthed = false;
                    // Each field is read only if present, so an absent flag stays false and an
                    // absent photo stays null. For example, {"isMobileBinded":true} yields the
                    // extras false, true, null and null.
                    if (data.has("isRealInfoAuthed")) {
                        isRealInfoAuthed = data.getBoolean("isRealInfoAuthed");
                    }
                    boolean isMobileBinded = false;
                    if (data.has("isMobileBinded")) {
                        isMobileBinded = data.getBoolean("isMobileBinded");
                    }
                    String cardFrontPhoto = null;
                    if (data.has("cardFrontPhoto")) {
                        cardFrontPhoto = data.getString("cardFrontPhoto");
                    }
                    String cardBackPhoto = null;
                    if (data.has("cardBackPhoto")) {
                        cardBackPhoto = data.getString("cardBackPhoto");
                    }
                    Intent intent = new Intent(activity, BeLiverActivity.class);
                    intent.putExtra("STARTPARAM_1", isRealInfoAuthed);
                    intent.putExtra("STARTPARAM_2", isMobileBinded);
                    intent.putExtra("STARTPARAM_3", cardFrontPhoto);
                    intent.putExtra("STARTPARAM_4", cardBackPhoto);
                    // Request code 101 comes back as requestCode in the activity's
                    // onActivityResult when BeLiverActivity finishes.
                    activity.startActivityForResult(intent, 101);
                    break;
                default:
                    // getString throws if "msg" is missing, so that case also ends in the generic
                    // failure toast.
                    ToastUtils.showToast(activity, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, "获取用户信息失败");
        }
    }
}
