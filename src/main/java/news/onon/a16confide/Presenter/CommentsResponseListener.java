/*
 * Handles a loaded comment page. Code zero sends data to parseComments with the page fixed at
 * request time. Any other code, or a missing code or data field, reports the list as empty.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class CommentsResponseListener implements Response.Listener {
    final CommentPresenter2 presenter;
    final int page;

    CommentsResponseListener(CommentPresenter2 commentPresenter2, int position) {
        presenter = commentPresenter2;
        page = position;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose(presenter.tag + response.toString());
        try {
            int code = response.getInt("code");
            // data is read before code is checked, so a failure response without data still ends
            // in onCommentsEmpty through the catch.
            String data = response.getString("data");
            if (code != 0) {
                presenter.commentListView.onCommentsEmpty();
            } else {
                presenter.parseComments(data, page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.commentListView.onCommentsEmpty();
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
