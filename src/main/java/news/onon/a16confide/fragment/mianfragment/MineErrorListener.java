/*
 * Volley error callback for the mine screen: ignores the error details and shows a generic
 * network-failure toast through the application context.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class MineErrorListener implements Response.ErrorListener{
	final MineFragment fragment;

	MineErrorListener(MineFragment mineFragment){
		fragment=mineFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(MineFragment.appContext,"网络状态异常，稍后再试");
	}
}
