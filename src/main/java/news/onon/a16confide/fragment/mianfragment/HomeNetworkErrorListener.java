/*
 * Volley error callback for home requests: ignores the error details and shows a generic
 * network-failure toast through the application context.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class HomeNetworkErrorListener implements Response.ErrorListener{
	final HomeFragment fragment;

	HomeNetworkErrorListener(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(HomeFragment.appContext,"网络状态异常，稍后再试");
	}
}
