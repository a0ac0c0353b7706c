/*
 * Handles the user-details reply: code 0 passes the data string to parseDetails, while a nonzero
 * code or a missing code or data field calls onDetailsError.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class PersonDetailsResponseListener implements Response.Listener<JSONObject> {

    final PersonDetailsPresenter presenter;


    PersonDetailsResponseListener(PersonDetailsPresenter personDetailsPresenter) {
        this.presenter = personDetailsPresenter;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose(presenter.tag + response.toString());
        try {
            int code = response.getInt("code");
            if (code == 0) {
                String userData = response.getString( "data");
                presenter.parseDetails(userData);
            } else {
                presenter.view.onDetailsError();
            }
        } catch (JSONException e) {
            // The view is told first, then the stack trace is printed; Gson failures in
            // parseDetails don't land here.
            presenter.view.onDetailsError();
            e.printStackTrace();
        }
    }
}
