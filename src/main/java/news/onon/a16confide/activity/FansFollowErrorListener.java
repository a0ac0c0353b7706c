/*
 * Volley error listener for FansFollowActivity that ignores errors: when a request fails, nothing
 * is logged, shown or reset.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FansFollowErrorListener implements Response.ErrorListener {
    final FansFollowActivity activity;

    FansFollowErrorListener(FansFollowActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
