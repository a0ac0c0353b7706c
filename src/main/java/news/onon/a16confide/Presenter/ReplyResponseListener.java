/*
 * Handles the server's answer to a reply. The input box is cleared first, whatever the outcome.
 * Code zero then passes the reply's level, id and raw data string to onCommentPosted, while any
 * other code or a malformed body reports onCommentError.
 */
package news.onon.a16confide.Presenter;

import android.widget.EditText;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class ReplyResponseListener implements Response.Listener {
    final CommentPresenter2 presenter;
    final EditText input;
    final int replyLevel;
    final int replyId;

    ReplyResponseListener(CommentPresenter2 commentPresenter2, EditText editText, int i, int i2) {
        presenter = commentPresenter2;
        input = editText;
        replyLevel = i;
        replyId = i2;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose(presenter.tag + response.toString());
        // Because clearing comes before the code check, the box is emptied on rejection too,
        // whereas CommentPostResponseListener clears it only on success.
        if (input != null) {
            input.setText("");
        }
        try {
            if (response.getInt("code") != 0) {
                presenter.commentListView.onCommentError();
            } else {
                presenter.commentListView.onCommentPosted(replyLevel, replyId, response.getString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.commentListView.onCommentError();
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
