package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Handles the reply to a send: it logs the reply, then shows a fixed toast for code 0 and the
 * server's msg for any other code.
 */
class VerifyCodeSuccessListener implements Response.Listener {

    final MobileVerifyPresenter presenter;

    VerifyCodeSuccessListener(MobileVerifyPresenter mobileVerifyPresenter) {
        presenter = mobileVerifyPresenter;
    }

    public void onSendSuccess(JSONObject jsonobject) {
        DebugLog.logVerbose((new StringBuilder()).append("验证码获得成功").append(jsonobject.toString()).toString());
        if (jsonobject.optInt("code") != 0) {
            ToastUtils.showToast(presenter.context, jsonobject.optString("msg"));
            return;
        }
        ToastUtils.showToast(presenter.context, "\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F");
    }

    @Override
    public void onResponse(Object obj) {
        onSendSuccess((JSONObject) obj);
    }
}
