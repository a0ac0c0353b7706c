/*
 * Sends follow and unfollow requests for a target user through the shared Volley queue. follow
 * POSTs the target id in a JSON body, with an App-Token header read from preferences under
 * "token". unfollow sends a DELETE to a path ending in the target id. Both requests are tagged
 * with this presenter.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import news.onon.a16confide.Presenter.callback.ActionCallback;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowPresenter {
    ActionCallback listener;
    private Context context;

    public FollowPresenter(Context c, ActionCallback lis) {
        this.context = c;
        this.listener = lis;
    }

    public void follow(int targetUserId, String myUserId) {
        JSONObject params = new JSONObject();
        try {
            params.put("targetUserId", targetUserId);
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("App-Token",
                    SharedPrefs.getString2(context, "token"));
            JsonRequest req = VolleyRequestUtil
                    .createJsonRequest(
                            context,
                            Method.POST,
                            UrlProviderTool.USER_RELATIONS_URL,
                            params,
                            headers,
                            new AttentionResponseListener(this),
                            new CommentErrorListener(this));
            // Tagged with this presenter so the shared queue can cancel its requests by that tag.
            req.setTag(this);
            VolleyHelper.getRequestQueue().add(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The target id is appended as a path segment, so 42 gives USER_RELATIONS_URL+"/42". No body
     * or extra headers are passed, and replies go to AttentionResponseListener2 and
     * AttentionErrorListener.
     */
    public void unfollow(int targetUserId, String myUserId) {
        JsonRequest request = VolleyRequestUtil
                .createJsonRequest(context, Request.Method.DELETE,
                        UrlProviderTool.USER_RELATIONS_URL + "/" + targetUserId, null, null,
                        new AttentionResponseListener2(this),
                        new AttentionErrorListener(this));
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);

    }

}
