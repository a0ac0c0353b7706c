/*
 * Handles the my-comments reply: code 0 passes the data string and the stored refresh type to
 * parseComments; a nonzero code or a missing code or data field calls onMyCommentsEmpty.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class MyCommentResponseListener implements Response.Listener<JSONObject> {
    final MyCommentMessagePresenter presenter;
    final int refresh_type;


    MyCommentResponseListener(
            MyCommentMessagePresenter commentsPresenter, int refresh_type) {
        this.presenter = commentsPresenter;
        this.refresh_type = refresh_type;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse( response);
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose( "MyCommentMessagePresenter" + response.toString());
        try {
            int code = response.getInt( "code");
            if (code == 0) {
                String data = response.getString( "data");
                // A Gson parse failure inside parseComments is not a JSONException and is not
                // caught here.
                presenter.parseComments(data,refresh_type);
            }else {
                presenter.view.onMyCommentsEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.view.onMyCommentsEmpty();
        }

    }
}
