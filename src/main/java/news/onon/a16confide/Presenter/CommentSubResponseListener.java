/*
 * Handles the reply to a sub-comment request for the comment id given at construction: code 0 with
 * "data" shows the parsed CommentSubBean under that comment, a non-zero code toasts the server's
 * "msg", and a JSON error toasts fixed text.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.google.gson.Gson;

import news.onon.a16confide.beans.CommentSubBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubResponseListener implements Response.Listener {

    final CommentPresenter presenter;
    final int commentId;

    CommentSubResponseListener(CommentPresenter commentPresenter, int commentId) {
        presenter = commentPresenter;
        this.commentId = commentId;
    }

    public void parseSubComment(JSONObject jsonobject) {
        DebugLog.logDebug((new StringBuilder()).append("jsonObject").append(jsonobject).toString());
        int code;
        try {
            code = jsonobject.getInt("code");
            if (code == 0) {
                if (jsonobject.has("data")) {
                    CommentSubBean commentsubbean;
                    // data is read with getString and parsed by Gson; the trim that follows needs
                    // a non-null createTime of at least three characters, so a 19-character value
                    // keeps its first 16, while a shorter or null one throws an exception the
                    // JSONException handler does not catch.
                    commentsubbean = (new Gson()).fromJson(jsonobject.getString("data"), CommentSubBean.class);
                    // drop the last three characters of the creation time
                    commentsubbean.setCreateTime(commentsubbean.getCreateTime().substring(0, commentsubbean.getCreateTime().length() - 3));
                    presenter.view.showSubComment(commentId, commentsubbean);
                }
            } else {
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
            }
        } catch (JSONException jsonexception) {
            ToastUtils.showToast(presenter.context, "\u6570\u636E\u89E3\u6790\u5F02\u5E38");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object obj) {
        parseSubComment((JSONObject) obj);
    }
}
