/*
 * Handles the verification-code check reply. Code 0 closes the screen with result code 0, which
 * goes back to the bind-phone screen that started it with request 206. Other codes toast a
 * wrong-code message and keep the screen open.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class CheckCodeResponseListener implements Response.Listener<JSONObject> {
	CheckCodeResponseListener(CheckCodeActivity activity) {
		this.activity = activity;
	}
	
	final CheckCodeActivity activity;

	public void handleResponse(JSONObject response) {
		DebugLog.logDebug(response.toString() + "response");
		
		try {			
			// A reply without an integer code throws JSONException and shows "验证失败" instead.
			switch (response.getInt("code")) {
			case 0:
				// The result must be set before finish so that the caller receives it.
				activity.setResult(0);
				activity.finish();
				break;

			default:
				ToastUtils.showToast(activity.context, "验证码错误");
				break;  
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(activity.context, "验证失败");
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

}
