/*
 * Receives the JSON reply of the DELETE request built by LikeCollectPresenter.cancelCollect and
 * reports the outcome to the presenter's view, prefixing each log line with the presenter's tag.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a cancel-collect result. Code 0 calls onUncollectSucceeded with the position. A nonzero code,
 * or a missing or non-integer code, calls onUncollectFailed.
 */
class CancelCollectResponseListener implements Response.Listener {
    final LikeCollectPresenter presenter;
    /**
     * Holds the list position that cancelCollect passes in, not the item id; it is handed back
     * unchanged to onUncollectSucceeded.
     */
    final int itemId;

    CancelCollectResponseListener(LikeCollectPresenter presenter, int itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        DebugLog.logVerbose(this.presenter.tag + "取消收藏" + jSONObject.toString());
        try {
            if (jSONObject.getInt("code") == 0) {
                DebugLog.logVerbose(this.presenter.tag + "取消收藏成功");
                this.presenter.view.onUncollectSucceeded(this.itemId);
                // Returning here keeps a success from falling through to the failure callback
                // below.
                return;
            }
            DebugLog.logVerbose(this.presenter.tag + "取消收藏失败");
            this.presenter.view.onUncollectFailed();
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logVerbose(this.presenter.tag + "取消收藏失败");
            this.presenter.view.onUncollectFailed();
        }
    }
}
