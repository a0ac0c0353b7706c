/*
 * Answers any failed published-list request from PublishedFragment with a fixed network-error
 * toast, shown whether or not the fragment is visible. The list and refresh state are left
 * untouched.
 */
package news.onon.a16confide.fragment.record;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PublishedErrorListener implements Response.ErrorListener {
    final PublishedFragment fragment;

    PublishedErrorListener(PublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(PublishedFragment.appContext, "网络状态异常，稍后再试");
    }
}
