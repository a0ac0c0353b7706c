/*
 * Handles a failed request for SettingPresenter by showing the network-error toast through its
 * context. The error details are not used, and no view method is called.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

//SettingPresenter 请求失败的错误回调
class SettingFallbackErrorListener implements Response.ErrorListener
{

    final SettingPresenter presenter;

    SettingFallbackErrorListener(SettingPresenter settingpersenter)
    {
        presenter = settingpersenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
    }
}
