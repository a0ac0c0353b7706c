/*
 * Shows the network-error toast through SettingPresenter's context when a request using this
 * listener fails. The VolleyError is ignored and no view callback runs.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

//SettingPresenter 请求失败的错误回调
class SettingErrorListener2 implements Response.ErrorListener
{
    final SettingPresenter presenter;

    SettingErrorListener2(SettingPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
    }
}
