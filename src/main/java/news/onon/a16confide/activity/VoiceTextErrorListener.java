/*
 * Volley error callback for the voice text screen that switches the activity to its failed state
 * on any error.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VoiceTextErrorListener implements Response.ErrorListener {
    final VoiceTextActivity activity;

    VoiceTextErrorListener(VoiceTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.showFailed();
    }
}
