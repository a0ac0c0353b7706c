/*
 * Volley error callback that only shows the generic network-error toast through the fragment's
 * context; unlike the dismissing variant, it leaves any loading dialog as it is.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

    class HistoryErrorListener implements Response.ErrorListener {

        private final CrytWallHistoryFragment fragment;

        HistoryErrorListener(CrytWallHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtils.showToast(fragment.context, "网络异常,请稍后重试");
        }
    }
