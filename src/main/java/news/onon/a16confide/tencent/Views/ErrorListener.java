/*
 * A Volley error callback for the viewer activity that ignores the error details and shows one
 * fixed network-error toast for any failed request.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ErrorListener implements Response.ErrorListener {
	final LiveReceiveActivity activity;

	ErrorListener(LiveReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
	}
}
