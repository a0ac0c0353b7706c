/*
 * Shows a fixed Chinese network-error toast, using the owning ImageUploadPresenter's context,
 * whenever a request carrying this listener fails.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class NetworkErrorListener2 implements Response.ErrorListener {
    final ImageUploadPresenter owner;

    NetworkErrorListener2(ImageUploadPresenter imageUploadPresenter) {
        this.owner = imageUploadPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(owner.context, "网络状态异常，稍后再试");
    }
}
