/*
 * Volley success callback for the home feed: logs the JSON, caches its text in shared preferences
 * under home_data_cache, then passes the object to the fragment's handleResponse.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONObject;

class HomeDataResponseListener implements Response.Listener{

	final HomeFragment fragment;

	HomeDataResponseListener(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	public void handleHomeData(JSONObject jsonObject){
		DebugLog.logDebug(jsonObject+"resp");
		// Caching comes first, so the stored copy is written even if handleResponse throws.
		SharedPrefs.putString2(HomeFragment.appContext,"home_data_cache",jsonObject.toString());
		fragment.handleResponse(jsonObject);
	}

	@Override
	public void onResponse(Object response) {
		handleHomeData((JSONObject) response);
	}
}
