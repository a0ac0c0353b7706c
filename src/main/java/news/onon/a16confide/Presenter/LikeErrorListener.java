package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

/**
 * Handles a network failure on a like request. It is reported like a rejected like, through
 * onLikeFailed.
 */
class LikeErrorListener implements Response.ErrorListener {
    final LikeCollectPresenter presenter;

    LikeErrorListener(LikeCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        DebugLog.logVerbose(this.presenter.tag + "点击喜欢失败");
        this.presenter.view.onLikeFailed();
    }
}
