/*
 * Success callback for a feedback submission from SuggestionActivity. Any reply is treated as
 * success: the body is not read, a thank-you toast is shown and the activity closes.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import org.json.JSONObject;

import news.onon.a16confide.utils.ToastUtils;

class SuggestionSuccessListener implements Response.Listener<JSONObject> {

    final SuggestionActivity activity;

    SuggestionSuccessListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ToastUtils.showToast(activity.context, "意见反馈成功");
        activity.finish();
    }
}
