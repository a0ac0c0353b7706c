/*
 * When a SettingPresenter request using this listener fails, shows the network-error toast with
 * the presenter's context. The VolleyError is dropped and the view is not told.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

//SettingPresenter 请求失败的错误回调
class SettingRetryErrorListener implements Response.ErrorListener
{

    final SettingPresenter presenter;

    SettingRetryErrorListener(SettingPresenter settingpersenter)
    {
        presenter = settingpersenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
    }
}
