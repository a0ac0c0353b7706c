/*
 * Error listener for a splash screen request that ignores every Volley error, so a failure changes
 * nothing on the splash.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlashNoopErrorListener implements Response.ErrorListener {
    final FlashActivity activity;

    FlashNoopErrorListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
