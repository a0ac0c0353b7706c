/*
 * Sends like, unlike, collect and uncollect requests for one item through the shared Volley queue.
 * Each request is paired with a response listener and an error listener that call back into the
 * view held here. Every request is tagged with this presenter, so cancelRequests can drop all of
 * them that are still pending. The position argument goes only to the listeners, which return it
 * to the view on success; it is never sent to the server.
 */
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

public class LikeCollectPresenter {
    private Context context;
    ItemActionView view;
    String tag = LikeCollectPresenter.class.getSimpleName();

    public LikeCollectPresenter(Context context, ItemActionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Cancels by tag, so only requests added by this instance are removed. A cancelled request
     * calls neither of its listeners.
     */
    public void cancelRequests() {
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    public void like(int type, int itemId, int userId, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The user id goes into the URL path.
            jsonObject.put("type", type);
            jsonObject.put("id", itemId);
            JsonRequest likeRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.USER_PATH_URL_3 + userId + "/likes", jsonObject, null, new LikeResponseListener(this, position), new LikeErrorListener(this));
            likeRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(likeRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelLike(int type, int itemId, int userId, int position) {
        // The DELETE carries type and id in the query string instead of a body. For example,
        // userId 7, type 2 and itemId 15 give USER_PATH_URL_3 followed by 7/likes?type=2&id=15.
        JsonRequest cancelLikeRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.DELETE, UrlProviderTool.USER_PATH_URL_3 + userId + "/likes?type=" + type + "&id=" + itemId, null, null, new CancelLikeResponseListener(this, position), new CancelLikeErrorListener(this));
        cancelLikeRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(cancelLikeRequest);
    }

    public void collect(int type, int itemId, int userId, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("id", itemId);
            // This sends the same body as like, posted to the collections path instead.
            JsonRequest collectRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.USER_PATH_URL_3 + userId + "/collections", jsonObject, null, new CollectResponseListener(this, position), new CollectErrorListener(this));
            collectRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(collectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelCollect(int type, int itemId, int userId, int position) {
        JsonRequest cancelCollectRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.DELETE, UrlProviderTool.USER_PATH_URL_3 + userId + "/collections?type=" + type + "&id=" + itemId, null, null, new CancelCollectResponseListener(this, position), new CancelCollectErrorListener(this));
        cancelCollectRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(cancelCollectRequest);
    }
}
