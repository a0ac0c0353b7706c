/*
 * Handles a network failure on the request whose reply SignResponseListener reads. It reports the
 * failure as a second-file upload failure and shows a network-error toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SignErrorListener implements Response.ErrorListener {
    final UploadPresenter presenter;

    SignErrorListener(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        this.presenter.listener.onSecondFileUploadFailed();
        ToastUtils.showToast(this.presenter.context, "网络状态异常，稍后再试");
    }
}
