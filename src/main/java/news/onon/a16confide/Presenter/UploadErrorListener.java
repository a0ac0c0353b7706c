/*
 * Handles a network failure on the request this listener is attached to. It reports
 * onFirstFileUploadFailed and shows a network-error toast, while SignErrorListener reports the
 * second file instead.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class UploadErrorListener implements Response.ErrorListener {
    final UploadPresenter presenter;

    UploadErrorListener(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        this.presenter.listener.onFirstFileUploadFailed();
        ToastUtils.showToast(this.presenter.context, "网络状态异常，稍后再试");
    }
}
