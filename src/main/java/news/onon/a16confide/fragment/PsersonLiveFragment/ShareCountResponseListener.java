/*
 * Applies a share-count reply to PersonQingsuFragment. On code 0 it clears the fragment's
 * selectedBean, reads data.shareCount and passes it, with the type given at construction, to the
 * adapter. Other codes are ignored, and a JSONException is only printed.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

/**
 * 更新分享数量 请求成功回调
 */
class ShareCountResponseListener implements Response.Listener {
    final int type;
    final PersonQingsuFragment fragment;

    ShareCountResponseListener(PersonQingsuFragment fragment, int type) {
        super();
        this.fragment = fragment;
        this.type = type;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("re-sp" + response);
        try {
            int code = response.getInt("code");
            switch (code) {
                case 0:
                    // selectedBean is cleared before data is read, so it is already null even if
                    // reading shareCount then throws.
                    this.fragment.selectedBean = null;
                    JSONObject jsonObject = response.getJSONObject("data");
                    int shareCount = jsonObject.getInt("shareCount");
                    this.fragment.adapter.updateShareCount(shareCount, type);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);
    }
}
