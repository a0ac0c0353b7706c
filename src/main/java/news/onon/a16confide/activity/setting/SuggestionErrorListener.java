/*
 * Error callback for a failed feedback submission from SuggestionActivity. It shows a
 * network-error toast and keeps the screen open so the text can be sent again.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SuggestionErrorListener implements Response.ErrorListener {

    final SuggestionActivity activity;

    SuggestionErrorListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context, "网络异常，请稍后再试");
    }
}
