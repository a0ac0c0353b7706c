/*
 * On a Volley error for the user's own list, calls onLoadDone so that the screen's load-finished
 * handling still runs when the request fails.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QingsuErrorListener2 implements Response.ErrorListener {
    final MyQingsuActivity activity;

    QingsuErrorListener2(MyQingsuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.onLoadDone();
    }
}
