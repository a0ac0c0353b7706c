/*
 * Shows a network-error toast when the request for an upload sign fails. The card-photo upload
 * chain stops here and no view callback is made.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

//获取sign失败回调
class ImageErrorListener implements Response.ErrorListener
{
    final ImageUploadPresenter presenter;

    ImageErrorListener(ImageUploadPresenter imageuploadpresenter)
    {
        presenter = imageuploadpresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
    }
}
