/*
 * Error listener for a settings-screen request whose callback body is empty, so a failed request
 * shows nothing and changes nothing.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MySettingErrorListener implements Response.ErrorListener {
    final MySettingActivity activity;

    MySettingErrorListener(MySettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
