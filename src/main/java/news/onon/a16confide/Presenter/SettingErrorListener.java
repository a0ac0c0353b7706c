/*
 * Volley error listener for SettingPresenter requests; every failure shows the same fixed toast
 * through the presenter's context.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SettingErrorListener implements Response.ErrorListener {

    final SettingPresenter presenter;

    SettingErrorListener(SettingPresenter settingPresenter) {
        presenter = settingPresenter;
    }

    /**
     * The error is not read, so every failure kind gives the same text.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(presenter.context, "\u7F51\u7EDC\u72B6\u6001\u5F02\u5E38\uFF0C\u7A0D\u540E\u518D\u8BD5");
    }
}
