/*
 * Handles a record-detail response for PersonLiveFragment. Code 0 hands the data object, with the
 * category and user id captured at construction, to openLiveRoom. Any other code, or a JSON parse
 * failure, only closes the loading dialog if it is showing.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import org.json.JSONException;
import org.json.JSONObject;

class RecordDetailResponseListener implements com.android.volley.Response.Listener {
    final PersonLiveFragment fragment;
    final int categoryId;
    final int userId;

    RecordDetailResponseListener(PersonLiveFragment personLiveFragment, int categoryId, int userId) {
        this.fragment = personLiveFragment;
        this.categoryId = categoryId;
        this.userId = userId;
    }

    public void handleResponse(JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                JSONObject data = response.getJSONObject("data");
                fragment.openLiveRoom(data, categoryId, userId);
            } else if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers an Object, which is cast to JSONObject, so the request must produce JSON
        // objects.
        handleResponse((JSONObject) response);
    }
}
