/*
 * Handles a transport failure on any login request from LoginPresenter. It shows a network-error
 * toast and then calls onJsonError, the same view callback used when the server rejects a login.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LoginErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    LoginErrorListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        ToastUtils.showToast(this.presenter.context, "网络异常，稍后再试");
        this.presenter.view.onJsonError();
        DebugLog.logVerbose("登录失败");
    }
}
