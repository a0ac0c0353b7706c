/*
 * Builds and sends the app's Volley JSON requests. createJsonRequest wraps the caller's listener
 * in TokenExpiryListener and the request in HeaderJsonRequest, so requests made through it carry
 * the app headers and divert expired-token replies. requestRelogin uses it to POST the stored
 * token to the relogin endpoint. Failures go to LogoutErrorListener, which ends the session.
 * appendQueryParams adds map entries as query parameters.
 */
package news.onon.a16confide.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequestUtil {
	public static JsonRequest createJsonRequest(Context context, int method, String url, JSONObject request, Map<String, String> headers, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		TokenExpiryListener tokenListener = new TokenExpiryListener(context, listener);
		HeaderJsonRequest jsonRequest = new HeaderJsonRequest(method, url, request, tokenListener, errorListener, context, headers);
		return jsonRequest;
	}

	/**
	 * A null URL or a null or empty map returns the URL unchanged. Otherwise ".../items?a=1" with
	 * {b: "x y"} becomes ".../items?a=1&b=x%20y", since values are encoded when they are appended.
	 */
	public static String appendQueryParams(String url, Map<String, String> headers) {
		if (url != null && headers != null && !headers.isEmpty()) {
			Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
			for (String key : headers.keySet()) {
				urlBuilder.appendQueryParameter(key, headers.get(key));
			}
			url = urlBuilder.build().toString();
		}
		return url;
	}

	/**
	 * 请求失败只记录日志
	 */
	public static void handleVolleyError(VolleyError error) {
		DebugLog.logDebug("volley error: " + error);
	}

	public static void requestRelogin(Context context, Activity activity, Response.Listener<JSONObject> listener) {
		JSONObject reqJSONObject = new JSONObject();
		try {
			reqJSONObject.put("token", SharedPrefs.getString2(context, "token"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Null headers means only the app's own headers are sent. The request is queued on the
		// shared queue from VolleyHelper.
		JsonRequest request = createJsonRequest(context, Request.Method.POST, UrlProviderTool.RELOGIN_URL, reqJSONObject, null, listener,
				new LogoutErrorListener(activity, context));
		VolleyHelper.getRequestQueue().add(request);
	}

}
