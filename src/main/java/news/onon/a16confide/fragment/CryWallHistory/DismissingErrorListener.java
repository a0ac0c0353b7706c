/*
 * Volley error callback that closes the owning fragment's loading dialog, if it is showing, and
 * then shows the generic network-error toast.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

    /**
     * 关闭进度提示并报错
     */
    class DismissingErrorListener implements Response.ErrorListener {

        private final CrytWallHistoryFragment fragment;

        DismissingErrorListener(CrytWallHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // loadingDialog must be non-null; the isShowing check skips a dialog that something
            // else already closed.
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            ToastUtils.showToast(fragment.context, "网络异常,请稍后重试");
        }
    }
