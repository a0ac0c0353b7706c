/*
 * Handles the report-types reply. It logs the request URL, with the activity's reportType as the
 * fit parameter, and the raw reply. On code 0 it turns the data field into ReportBean objects with
 * Gson and passes them to activity.addReportOptions; non-zero codes add nothing.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import news.onon.a16confide.beans.ReportBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;

import org.json.JSONException;
import org.json.JSONObject;

class ReportListResponseListener implements Response.Listener<JSONObject> {
    final ReportActivity activity;
    ReportListResponseListener(ReportActivity activity){
        this.activity = activity;
    }
    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose("ReportActivity__url"+ UrlProviderTool.REPORT_TYPES_URL+"?fit="+ activity.reportType);
        DebugLog.logVerbose("ReportActivity"+response.toString());
        try {
            int code = response.getInt("code");
            if(code == 0) {
                // If data holds a JSON array, getString returns it as JSON text, which Gson then
                // parses using the list type from ReportBeanListToken.
                String data = response.getString("data");
                Gson gson = new Gson();
                List<ReportBean> beans = gson.fromJson(data,new ReportBeanListToken(this).getType());
                activity.addReportOptions(beans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
