/*
 * Wraps a Volley response listener to catch an expired-token reply. A JSON body with code 1006
 * opens the token timeout screen instead of reaching the wrapped listener. Any other code is
 * forwarded unchanged. A body with no code field, or with a code that is not numeric, is dropped
 * and never reaches the wrapped listener.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;

import news.onon.a16confide.activity.TokenOutTimeActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenExpiryListener implements Response.Listener {
	final Context context;
	final Response.Listener listener;

	TokenExpiryListener(Context context, Response.Listener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void handleResponse(JSONObject jo) {
		if(jo.has("code")){
			try {
				int code = jo.getInt("code");
				switch (code) {
				// token 已过期
				case 1006:
					Intent intent = new Intent(context, TokenOutTimeActivity.class);
					context.startActivity(intent);
					break;
				default:
					listener.onResponse(jo);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a JSONObject, or this cast throws ClassCastException.
		handleResponse((JSONObject) response);
	}

}
