/*
 * Volley error listener for the details screen whose handler is empty. A failed request that uses
 * it changes nothing on screen and shows no message.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyDetailsErrorListener implements Response.ErrorListener {
    final QingsuDetailsActivity activity;

    EmptyDetailsErrorListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
