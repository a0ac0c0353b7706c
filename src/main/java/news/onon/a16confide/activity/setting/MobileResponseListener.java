/*
 * Reads a phone number from a JSON reply for AccountSafeActivity. When one is present, it opens
 * ModifyPhoneActivity with the number passed as the "mobile" extra.
 */
package news.onon.a16confide.activity.setting;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MobileResponseListener implements Response.Listener<JSONObject> {

    final AccountSafeActivity activity;

    MobileResponseListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // A reply without data, or with data that has no mobile field, is ignored: no screen opens
        // and no message is shown.
        if (jsonObject.has("data")) {
            try {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                if (dataObj.has("mobile")) {
                    Intent intent = new Intent(activity.context, ModifyPhoneActivity.class);
                    intent.putExtra("mobile", dataObj.getString("mobile"));
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
