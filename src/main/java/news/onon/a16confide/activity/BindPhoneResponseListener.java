/*
 * Handles the server reply to the bind-phone code request. Code 0 confirms the send and opens
 * CheckCodeActivity with the phone number, expecting a result under request code 206. Every other
 * code shows the server's msg text. 1003 and the default branch behave the same way.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.ToastUtils;

class BindPhoneResponseListener implements Response.Listener<JSONObject> {
	BindPhoneResponseListener(BindPhoneActivity activity) {
		this.activity = activity;
	}
	
	final BindPhoneActivity activity;

	public void handleResponse(JSONObject response) {
		
		try {
			// A reply without an int code, or a non-zero reply without msg, throws JSONException
			// and ends in the "发送失败" toast.
			switch (response.getInt("code")) {
			case 0:
				ToastUtils.showToast(activity.context, "发送成功");
				Intent intent = new Intent(activity.context, CheckCodeActivity.class);
				intent.putExtra("param_phone", activity.phone);
				// Request code 206 is how the activity later recognises the result coming back
				// from code verification.
				activity.startActivityForResult(intent, 206);
				break;
			case 1003:
				ToastUtils.showToast(activity.context, response.getString("msg"));
				break;
			default:
				ToastUtils.showToast(activity.context, response.getString("msg"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(activity.context, "发送失败");
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

}
