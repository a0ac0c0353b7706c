/*
 * Error listener whose callback body is empty, so a failed request from the other-settings screen
 * produces no message and no change.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtherSettingErrorListener implements Response.ErrorListener {
    final OtherSettingActivity activity;

    OtherSettingErrorListener(OtherSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
