/*
 * Error listener for a splash screen request that discards every Volley error without logging,
 * leaving the splash flow unchanged.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlashSilentErrorListener implements Response.ErrorListener {
    final FlashActivity activity;

    FlashSilentErrorListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
