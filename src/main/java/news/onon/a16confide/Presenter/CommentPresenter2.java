/*
 * Builds Volley JSON requests to load, post, reply to and delete comments, and adds each one to
 * the shared queue. Each request gets its own response and error listener, which read this
 * presenter's package-private view fields and tag. Post results go to commentView, while list,
 * reply and delete results go to commentListView; delete results go to topicView instead when it
 * is set. The second constructor leaves commentListView unset, so with it only postTopicComment's
 * callbacks have a view to reach.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.List;

import news.onon.a16confide.Presenter.callback.CommentListView;
import news.onon.a16confide.Presenter.callback.CommentPostView;
import news.onon.a16confide.Presenter.callback.ReplyView;
import news.onon.a16confide.Presenter.callback.TopicStateView;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request is tagged with this presenter, so cancelRequests can cancel all of them at once on
 * the shared queue.
 */
public class CommentPresenter2 {
    Context context;
    CommentListView commentListView;
    CommentPostView commentView;
    TopicStateView topicView;
    /**
     * Prefixes the verbose log line that each listener writes for a response.
     */
    String tag = CommentPresenter2.class.getSimpleName();

    public CommentPresenter2(Context context, ReplyView replyView, CommentListView commentListView) {
        this.context = context;
        this.commentView = replyView;
        this.commentListView = commentListView;
    }

    public CommentPresenter2(Context context, CommentPostView commentPostView) {
        this.context = context;
        this.commentView = commentPostView;
    }

    /**
     * str must be a JSON array of comments; i is passed to showCommentList unchanged as the page.
     */
    final void parseComments(String str, int i) {
        this.commentListView.showCommentList((List) new Gson().fromJson(str, new CommentListType(this).getType()), i);
    }

    public void cancelRequests() {
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    /**
     * i is the level, i2 the comment id in the path, and i3 and i4 come back to the view as topic
     * id and position. For example, level 2 and id 57 give COMMENTS_SLASH_URL + "57?level=2".
     */
    public void deleteComment(int i, int i2, int i3, int i4) {
        DebugLog.logVerbose(this.tag + i + i2);
        JsonRequest createJsonRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.DELETE, UrlProviderTool.COMMENTS_SLASH_URL + i2 + "?level=" + i, null, null, new TopicStateResponseListener(this, i, i3, i4), new TopicStateErrorListener(this));
        createJsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(createJsonRequest);
    }

    /**
     * If building the body throws JSONException, no request is sent and no view callback fires.
     */
    public void postReply(int i, int i2, String str, EditText editText) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("repliedCommentLevel", i);
            jSONObject.put("repliedCommentId", i2);
            jSONObject.put("content", str);
            // The level and id go to the listener, so onCommentPosted can tell the view which
            // comment was answered.
            JsonRequest createJsonRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.SUB_COMMENTS_URL, jSONObject, null, new ReplyResponseListener(this, editText, i, i2), new ReplyErrorListener(this));
            createJsonRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(createJsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body's type is i, but the listener is given i3 as the type it reports to
     * showPostedComment.
     */
    public void postTopicComment(int i, int i2, String str, EditText editText, int i3) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", i);
            jSONObject.put("modelId", i2);
            jSONObject.put("content", str);
            JsonRequest createJsonRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.COMMENTS_URL, jSONObject, null, new CommentPostResponseListener(this, editText, str, i2, i3), new CommentPostErrorListener(this));
            createJsonRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(createJsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL is str/i3/comments. A nonzero i adds min and a nonzero i2 adds count. For example,
     * i=30 and i2=10 give "?min=30&count=10", i=0 and i2=10 give "?count=10", and both zero add no
     * query. i4 is the page.
     */
    public void loadComments(String str, int i, int i2, int i3, int i4) {
        String str2 = str + "/" + i3 + "/comments";
        if (i != 0) {
            str2 = str2 + "?min=" + i;
        }
        // The choice between & and ? depends on whether min has already opened the query string.
        if (i != 0 && i2 != 0) {
            str2 = str2 + "&count=" + i2;
        } else if (i2 != 0) {
            str2 = str2 + "?count=" + i2;
        }
        JsonRequest createJsonRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.GET, str2, null, null, new CommentsResponseListener(this, i4), new CommentsErrorListener(this));
        createJsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(createJsonRequest);
    }
}
