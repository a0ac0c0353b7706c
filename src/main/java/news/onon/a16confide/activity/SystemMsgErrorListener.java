/*
 * Volley error callback for the system-message list that shows the activity's network-error state
 * for every failure, whatever the error's details.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SystemMsgErrorListener implements Response.ErrorListener {
    final SystemMsgActivity activity;

    SystemMsgErrorListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showNetworkError();
    }
}
