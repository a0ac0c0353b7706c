/*
 * A Volley JSON object request whose getHeaders builds a new header map on every call. The map
 * holds the channel name from manifest metadata, then the caller's headers, then the OS name, the
 * token after login, the UUID, the app version and the network access type. The fixed headers are
 * put after the caller's map, so they replace caller headers with the same names. App-Channel is
 * put before it, so a caller header can replace App-Channel.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import news.onon.a16confide.Constants;

final class HeaderJsonRequest extends JsonObjectRequest {
	final Context context;
	final Map headers;

	HeaderJsonRequest(int method, String url, JSONObject request, Response.Listener listener,
			Response.ErrorListener errorListener, Context context, Map headers) {
		super(method, url, request, listener, errorListener);
		this.context = context;
		this.headers = headers;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		try {
			ApplicationInfo appInfo = null;
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// channelId is read only for the debug log line below. Only the channel name is sent.
			int channelId = appInfo.metaData.getInt("news.onon.a16confide.channelId");
			String channelName = appInfo.metaData.getString("news.onon.a16confide.channelName");
			DebugLog.logDebug(channelId + "channelName" + channelName);
			headers.put("App-Channel", channelName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			DebugLog.logDebug("channelName");
		}

		if (this.headers != null) {
			headers.putAll(this.headers);
		}
		headers.put("App-OS", "android");
		boolean bLoginKey = SharedPrefs.getBoolean2(context, Constants.bLoginKey);
		// The token header is sent only while the stored login flag is true.
		if (bLoginKey == true) {
			headers.put("App-Token", SharedPrefs.getString2(context, "token"));
		}
		headers.put("App-UUID", SharedPrefs.getString2(context, "App-UUID"));
		headers.put("App-Version", SharedPrefs.getString2(context, "App-Version"));
		int networkType = NetworkTypeUtil.getNetworkType(context);
		// Network codes map as 1 to wifi and 2 through 5 to 2g through 5g. Any other value,
		// including 0 and 6, is sent as "other".
		switch (networkType) {
		case 1:
			headers.put("App-AC", "wifi");
			break;
		case 2:
			headers.put("App-AC", "2g");
			break;
		case 3:
			headers.put("App-AC", "3g");
			break;
		case 4:
			headers.put("App-AC", "4g");
			break;
		case 5:
			headers.put("App-AC", "5g");
			break;
		case 0:
		case 6:
		default:
			headers.put("App-AC", "other");
			break;
		}

		return headers;
	}

}
