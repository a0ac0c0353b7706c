/*
 * A failed reset-password request shows the same "change failed, check input" toast that a
 * non-zero response code shows, and leaves the screen open.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ResetPassErrorListener implements Response.ErrorListener {
    final ResetPassActivity activity;

    ResetPassErrorListener(ResetPassActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "修改失败，请检查输入");

    }
}
