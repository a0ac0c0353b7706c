/*
 * Turns the JSON reply of a follow request into callbacks on the FollowPresenter's listener. Code
 * 0 calls onFollowSucceed, and a missing or non-integer code calls onFollowFailed after the stack
 * trace is printed; the raw reply is logged first.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class AttentionResponseListener implements Response.Listener {
    final FollowPresenter presenter;

    AttentionResponseListener(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        DebugLog.logVerbose("AttentionPresenter" + jsonObject.toString());
        try {
            if (jsonObject.getInt("code") == 0) {
                this.presenter.listener.onFollowSucceed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.presenter.listener.onFollowFailed();
        }
    }
}
