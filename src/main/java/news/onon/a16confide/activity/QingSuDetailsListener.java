/*
 * Volley success listener for a details request. The raw response is cast to JSONObject and
 * logged. On code 0, the "data" string is parsed with Gson into QingSuDetailsBean, stored in
 * activity.details and passed to onDetailLoaded along with the requestId given at construction;
 * any other code hides the progress indicator.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.google.gson.Gson;

import news.onon.a16confide.beans.QingSuDetailsBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class QingSuDetailsListener implements Response.Listener {
    final QingsuDetailsActivity activity;
    final int requestId;

    QingSuDetailsListener(QingsuDetailsActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose(activity.tag + response.toString());
        try {
            switch (response.getInt("code")) {
                case 0: {
                    // The bean is stored on the activity before onDetailLoaded runs, and other
                    // callbacks such as the share listeners read it from there. If "code" or
                    // "data" is missing, the JSONException is only printed, and hideProgress is
                    // not called.
                    String dataStr = response.getString("data");
                    Gson gson = new Gson();
                    activity.details = gson.fromJson(dataStr, QingSuDetailsBean.class);
                    activity.onDetailLoaded(activity.details, requestId);
                    break;
                }
                default:
                    activity.hideProgress();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);
    }
}
