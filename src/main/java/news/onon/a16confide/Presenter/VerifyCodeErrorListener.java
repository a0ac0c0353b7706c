/*
 * Error listener for sendVerifyCode, built once in the MobileVerifyPresenter constructor; it shows
 * a fixed toast, then logs the error.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class VerifyCodeErrorListener implements Response.ErrorListener {

    final MobileVerifyPresenter presenter;

    VerifyCodeErrorListener(MobileVerifyPresenter mobileVerifyPresenter) {
        presenter = mobileVerifyPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(presenter.context, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u7A0D\u540E\u518D\u8BD5");
        // getMessage may return null; StringBuilder.append then writes the text "null".
        String message = error.getMessage();
        DebugLog.logVerbose((new StringBuilder()).append("验证码获得失败").append(error.toString()).append("111message").append(message).toString());
    }
}
