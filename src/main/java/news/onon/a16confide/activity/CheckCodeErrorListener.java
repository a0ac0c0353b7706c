package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

/**
 * A Volley failure of the code-verification request shows a network-error toast and leaves the
 * input screen open for retry.
 */
class CheckCodeErrorListener implements Response.ErrorListener {
	CheckCodeErrorListener(CheckCodeActivity activity) {
		this.activity = activity;
	}

	final CheckCodeActivity activity;

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
	}
}
