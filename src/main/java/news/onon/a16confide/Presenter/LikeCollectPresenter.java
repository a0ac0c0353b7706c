package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.Presenter.callback.ItemActionView;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends like and collect requests. Each request is tagged with this presenter, and its result
 * reaches view with the caller's pos.
 */
public class LikeCollectPresenter {
    private Context context;
    ItemActionView view;
    String tag = LikeCollectPresenter.class.getSimpleName();

    public LikeCollectPresenter(Context context, ItemActionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Cancels every queued request tagged with this presenter, so their responses are not
     * delivered to the view.
     */
    public void cancelRequests() {
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    public void like(int userId, int type, int id, int pos) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body's type field takes userId and its id field takes type. The id argument goes
            // into the URL path.
            jsonObject.put("type", userId);
            jsonObject.put("id", type);
            JsonRequest likeRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.USER_PATH_URL_3 + id + "/likes", jsonObject, null, new LikeResponseListener(this, pos), new LikeErrorListener(this));
            likeRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(likeRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelLike(int userId, int type, int id, int pos) {
        // Sends no body. The same two values travel as the type and id query parameters instead.
        JsonRequest cancelLikeRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.DELETE, UrlProviderTool.USER_PATH_URL_3 + id + "/likes?type=" + userId + "&id=" + type, null, null, new CancelLikeResponseListener(this, pos), new CancelLikeErrorListener(this));
        cancelLikeRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(cancelLikeRequest);
    }

    public void collect(int userId, int type, int id, int pos) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", userId);
            jsonObject.put("id", type);
            JsonRequest likeRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.USER_PATH_URL_3 + id + "/collections", jsonObject, null, new CollectResponseListener(this, pos), new CollectErrorListener(this));
            likeRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(likeRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelCollect(int userId, int type, int id, int pos) {
        JsonRequest cancelLikeRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.DELETE, UrlProviderTool.USER_PATH_URL_3 + id + "/collections?type=" + userId + "&id=" + type, null, null, new CancelCollectResponseListener(this, pos), new CancelCollectErrorListener(this));
        cancelLikeRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(cancelLikeRequest);
    }
}
