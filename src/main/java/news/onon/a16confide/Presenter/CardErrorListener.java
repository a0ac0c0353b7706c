/*
 * Shows a network-error toast through the presenter's context when a card-photo submission request
 * fails. The view gets no callback, so the toast is its only sign of the failure.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

//上传图片个人信息(身份证图片)错误回调
class CardErrorListener implements Response.ErrorListener
{

    final ImageUploadPresenter presenter;

    CardErrorListener(ImageUploadPresenter imageuploadpresenter)
    {
        presenter = imageuploadpresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
    }
}
