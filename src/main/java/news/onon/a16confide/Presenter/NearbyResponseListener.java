/*
 * Handles the nearby or recommendation reply: code 0 passes the data string and stored refresh
 * type to parseRecommendations, while a nonzero code or a missing code or data field calls
 * onNearbyEmpty.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class NearbyResponseListener implements Response.Listener<JSONObject> {
    final NearbyPeoplePresenter presenter;
    final int refresh_type;


    NearbyResponseListener(
            NearbyPeoplePresenter commentsPresenter, int refresh_type) {
        this.presenter = commentsPresenter;
        this.refresh_type = refresh_type;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse( response);
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose( "NearbyPeoplePresenter" + response.toString());
        try {
            int code = response.getInt( "code");
            if (code == 0) {
                String data = response.getString( "data");
                // Gson errors are caught inside parseRecommendations, which logs them without
                // telling the view.
                presenter.parseRecommendations(data,refresh_type);
            }else {
                presenter.view.onNearbyEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.view.onNearbyEmpty();
        }

    }
}
