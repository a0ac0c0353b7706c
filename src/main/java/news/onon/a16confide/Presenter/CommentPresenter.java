/*
 * Sends comment requests: loading a record's comments, posting a comment, posting a reply and
 * deleting a comment, each as a Volley JSON request added to the queue from VolleyHelper. Answers
 * arrive at separate listener objects that hold this presenter. On the list path,
 * CommentResponseListener calls parseList, which turns the data string into a list and hands it to
 * the CommentView together with a refresh type.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.List;

import news.onon.a16confide.Presenter.callback.CommentView;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class CommentPresenter {

    /**
     * Package-visible so the listener classes can read it; CommentResponseListener uses context
     * for its msg toast.
     */
    Context context;
    CommentView view;

    public CommentPresenter(Context context, CommentView jianView) {
        this.context = context;
        this.view = jianView;
    }

    /**
     * refresh_type is 0 for a refresh and 1 for a page load, as CommentResponseListener sets it; a
     * Gson parse error here is not caught.
     */
    final void parseList(String data, int refresh_type) {

        Gson gson = new Gson();
        List list = gson.fromJson(data, new CommentListToken(
                this).getType());
        view.showComments(list, refresh_type);
    }

    /**
     * i is sent as the level query parameter, e.g. i 2 and commentId 15 give COMMENTS_SLASH_URL +
     * "15?level=2"; the two positions are not sent and are handed to CodeResultListener instead.
     */
    public void deleteComment(int i, int commentId, int groupPos, int commentPos) {
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.DELETE,
                UrlProviderTool.COMMENTS_SLASH_URL + commentId + "?level=" + i,
                null,
                null,
                new CodeResultListener(this, i, groupPos, commentPos),
                new SilentErrorListenerThree(this));
        jsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    public void postReply(int repliedCommentLevel , int repliedCommentId, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("repliedCommentLevel", repliedCommentLevel);
            object.put("repliedCommentId", repliedCommentId);
            object.put("content", content);
            JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(
                    context, Request.Method.POST,
                    UrlProviderTool.SUB_COMMENTS_URL,
                    object,
                    null,
                    new CommentSubResponseListener(this, repliedCommentId),
                    new NetworkErrorToastListener(this));
            jsonRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(jsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void postComment(int id, String content, int state) {
        JSONObject object = new JSONObject();
        try {
            // type is fixed at 2; state is not sent and is handed only to
            // CommentResponseListener2.
            object.put("type", 2);
            object.put("modelId", id);
            object.put("content", content);
            JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(
                    context, Request.Method.POST,
                    UrlProviderTool.COMMENTS_URL,
                    object,
                    null,
                    new CommentResponseListener2(this, content, id, state),
                    new SilentErrorListenerTwo(this));
            jsonRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(jsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void loadComments(boolean isRefresh, int recordId, int minId) {
        DebugLog.logDebug( "jsonObject===ddeee");
        String urlPath = UrlProviderTool.RECORDS_URL + "/" + recordId + "/comments";
        String url;
        if (isRefresh) {
            url = urlPath;
        } else {
            // Without a refresh, minId becomes min, e.g. recordId 7 and minId 120 give RECORDS_URL
            // + "/7/comments?min=120".
            url = urlPath + "?min=" + minId;
        }

        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.GET,
                url,
                null,
                null,
                new CommentResponseListener(this, isRefresh),
                new SilentErrorListener(this));
        // Tagged with the context rather than this presenter, unlike the other requests in this
        // class.
        jsonRequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonRequest);

    }
}
