/*
 * Handles the server reply after a comment is posted: a reply with code 0 and a "data" object is
 * parsed into a CommentBean and passed to the view together with the key and page values captured
 * when the request was made.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.google.gson.Gson;

import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class CommentResponseListener2 implements Response.Listener {

    final CommentPresenter presenter;
    final String key;
    final int pageIndex;
    final int pageSize;

    CommentResponseListener2(CommentPresenter commentPresenter, String key, int pageIndex, int pageSize) {
        presenter = commentPresenter;
        this.key = key;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void parseComment(JSONObject jsonobject) {
        int code;
        JSONObject data;
        try {
            code = jsonobject.getInt("code");
            DebugLog.logDebug((new StringBuilder()).append("jsonObject==").append(jsonobject).toString());
            // Non-zero codes and replies without "data" are dropped without any message to the
            // user.
            if (code != 0 || !jsonobject.has("data"))
                return;
            data = jsonobject.getJSONObject("data");
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
        CommentBean commentbean = (new Gson()).fromJson(data.toString(), CommentBean.class);
        // Nickname and head image are replaced with the values stored locally for the current
        // user, whatever the server sent.
        commentbean.setUserNick(SharedPrefs.getString2(presenter.context, "nickname"));
        commentbean.setUserHead(SharedPrefs.getString2(presenter.context, Constants.headImgUrlKey));
        presenter.view.showPostedComment(key, pageIndex, pageSize, commentbean);
    }

    @Override
    public void onResponse(Object obj) {
        parseComment((JSONObject) obj);
    }
}
