/*
 * After verification, takes data.randomString from the response, passes it to BindNewPhoneActivity
 * as the "randomString" extra and closes the current screen. The "code" field is never checked. A
 * response lacking data or randomString throws JSONException, which is only printed, and the
 * screen stays open.
 */
package news.onon.a16confide.activity.setting;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneVerifyResponseListener implements Response.Listener {
    final ModifyPhoneActivity activity;

    PhoneVerifyResponseListener(ModifyPhoneActivity activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject jso) {
        try {
            JSONObject json = jso.getJSONObject("data");

            String randomString = json.getString("randomString");
            Intent intent = new Intent(activity.context,
                    BindNewPhoneActivity.class);
            intent.putExtra("randomString", randomString);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
