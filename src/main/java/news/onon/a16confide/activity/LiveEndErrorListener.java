/*
 * Error listener for a live-end screen request that ignores every Volley error, leaving the screen
 * as it was.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LiveEndErrorListener implements Response.ErrorListener {
    final LiveEndActivity activity;

    LiveEndErrorListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
