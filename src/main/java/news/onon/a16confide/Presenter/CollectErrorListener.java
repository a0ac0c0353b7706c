package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

/**
 * Handles a network failure on a collect request. It is reported like a rejected collect, through
 * onCollectFailed.
 */
class CollectErrorListener implements Response.ErrorListener {
    final LikeCollectPresenter presenter;

    CollectErrorListener(LikeCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        DebugLog.logVerbose(this.presenter.tag + "点击收藏失败");
        this.presenter.view.onCollectFailed();
    }
}
