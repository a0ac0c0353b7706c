/*
 * On any Volley error, ends the messaging session through ImSession.logout and then closes the
 * offline activity, whatever the error was.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.tencent.im.ImSession;

class OfflineErrorListener implements Response.ErrorListener {
    final OfflineActivity activity;

    OfflineErrorListener(OfflineActivity offlineActivity) {
        this.activity = offlineActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ImSession.logout();
        this.activity.finish();
    }
}
