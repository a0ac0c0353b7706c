/*
 * Any Volley failure of the phone-binding request only shows a network-error toast. No state
 * changes, so the user can simply send again.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class BindPhoneErrorListener implements Response.ErrorListener {
	BindPhoneErrorListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	final BindPhoneActivity activity;

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
	}
}
