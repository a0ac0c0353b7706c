/*
 * Receives a failed report-types request and does nothing, so no report options are added and no
 * message appears.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportListErrorListener implements Response.ErrorListener {
    final ReportActivity activity;
    ReportListErrorListener(ReportActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
