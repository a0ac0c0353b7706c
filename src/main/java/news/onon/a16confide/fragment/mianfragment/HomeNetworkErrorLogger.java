/*
 * Volley error callback that writes the error message to the debug log, then shows the same
 * generic network-failure toast as the other home error listener.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class HomeNetworkErrorLogger implements Response.ErrorListener{
	final HomeFragment fragment;

	HomeNetworkErrorLogger(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DebugLog.logDebug(error.getMessage()+"message==");
		ToastUtils.showToast(HomeFragment.appContext,"网络状态异常，稍后再试");
	}
}
