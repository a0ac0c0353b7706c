/*
 * Handles Volley failures for the live activity by doing nothing: no toast is shown and no
 * activity state changes.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PersonLiveErrorListener implements Response.ErrorListener {

    final PersonLiveActivity activity;

    PersonLiveErrorListener(PersonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
