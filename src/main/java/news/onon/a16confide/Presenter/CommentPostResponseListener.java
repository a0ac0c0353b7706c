/*
 * Handles the server's reply to a topic comment post. A code of zero means success, and any other
 * code or a malformed body is reported as a post error. On success it clears the input box, then
 * passes the parsed CommentBean to the view, together with the posted text, model id and type that
 * were fixed when the request was made.
 */
package news.onon.a16confide.Presenter;

import android.widget.EditText;

import com.android.volley.Response;
import com.google.gson.Gson;

import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostResponseListener implements Response.Listener {
    final CommentPresenter2 presenter;
    final EditText input;
    final String content;
    final int modelId;
    final int type;

    CommentPostResponseListener(CommentPresenter2 commentPresenter2, EditText editText, String str, int i, int i2) {
        presenter = commentPresenter2;
        input = editText;
        content = str;
        modelId = i;
        type = i2;
    }

    public void handleResponse(JSONObject jSONObject) {
        DebugLog.logVerbose(presenter.tag + jSONObject.toString());
        try {
            if (jSONObject.getInt("code") != 0) {
                presenter.commentView.onPostError();
            } else {
                // The box is cleared before data is read. If data is missing, the text is already
                // gone when the catch reports onPostError.
                if (input != null) {
                    input.setText("");
                }
                CommentBean commentBean = new Gson().fromJson(jSONObject.getString("data"), CommentBean.class);
                presenter.commentView.showPostedComment(content, modelId, type, commentBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.commentView.onPostError();
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
