/*
 * Handles the server reply to an auth-info request for MineFragment. On success it copies four
 * optional fields into an Intent and starts BeLiverActivity through the fragment for a result.
 * Otherwise it shows the server's message, or a fixed failure toast when the JSON cannot be read.
 * The Volley callback onResponse only casts the payload and hands it to handleAuthInfo.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.Intent;

import com.android.volley.Response;

import news.onon.a16confide.activity.BeLiverActivity;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthInfoResponseListener implements Response.Listener {
    final MineFragment fragment;

    AuthInfoResponseListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast expects a JSONObject payload; any other type throws ClassCastException here.
        handleAuthInfo((JSONObject) obj);
    }

    public void handleAuthInfo(JSONObject resp) {
        String frontPhotoUrl;
        String backPhotoUrl;
        boolean realInfoAuthed;
        boolean phoneBinded;
        DebugLog.logDebug(resp + "resp");
        try {
            switch (resp.getInt("code")) {
                case 0:
                    // A code of 0 with no "data" object throws JSONException, which ends in the
                    // catch block's toast.
                    JSONObject data = resp.getJSONObject("data");
                    // Each flag defaults to false and each photo URL to null. A missing key
                    // therefore reaches BeLiverActivity as false or a null extra instead of
                    // failing.
                    realInfoAuthed = false;
                    phoneBinded = false;
                    frontPhotoUrl = null;
                    backPhotoUrl = null;
                    if (data.has("isRealInfoAuthed")) {
                        realInfoAuthed = data.getBoolean("isRealInfoAuthed");
                    }
                    if (data.has("isMobileBinded")) {
                        phoneBinded = data.getBoolean("isMobileBinded");
                    }
                    if (data.has("cardFrontPhoto")) {
                        frontPhotoUrl = data.getString("cardFrontPhoto");
                    }
                    if (data.has("cardBackPhoto")) {
                        backPhotoUrl = data.getString("cardBackPhoto");
                    }
                    Intent intent = new Intent(MineFragment.appContext, BeLiverActivity.class);
                    intent.putExtra("STARTPARAM_1", realInfoAuthed);
                    intent.putExtra("STARTPARAM_2", phoneBinded);
                    intent.putExtra("STARTPARAM_3", frontPhotoUrl);
                    intent.putExtra("STARTPARAM_4", backPhotoUrl);
                    // Starting through the fragment, not the context, delivers the result back to
                    // the fragment under request code 101.
                    this.fragment.startActivityForResult(intent, 101);
                    return;
                default:
                    ToastUtils.showToast(MineFragment.appContext, resp.getString("msg"));
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(MineFragment.appContext, "获取用户信息失败");
        }
    }
}
