/*
 * Shows the report-failed toast when the report submission fails at the network level; the report
 * screen stays open.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ReportSubmitErrorListener implements Response.ErrorListener {
    final ReportActivity activity;
    ReportSubmitErrorListener(ReportActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context,"举报失败");
    }
}
