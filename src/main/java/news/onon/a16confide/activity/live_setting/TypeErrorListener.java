/*
 * Error listener for the category list request; its body is empty, so a failed request leaves the
 * grid unfilled.
 */
package news.onon.a16confide.activity.live_setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

 class TypeErrorListener implements Response.ErrorListener {

    final TypeSettingActivity activity;

    TypeErrorListener(TypeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
