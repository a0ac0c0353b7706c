/*
 * Loads one user's details and sends follow and unfollow requests for that user. Each request
 * carries a pair of listener objects that read this presenter's package-visible tag, context and
 * view to log, toast and call back. The details path ends in parseDetails and showDetails.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import news.onon.a16confide.Presenter.callback.PersonDetailsView;
import news.onon.a16confide.beans.PersonDetailsBean;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详情
 *
 */
public class PersonDetailsPresenter {

    /**
     * Prefix for the verbose logs written by the details, follow and unfollow listeners.
     */
    String tag = PersonDetailsPresenter.class.getSimpleName();
    PersonDetailsView view;
    Context context;


    /**
     * Details requests go through this instance, while follow, unfollow and cancelRequests use the
     * static queue directly.
     */
    private final VolleyHelper requestManager;

    public PersonDetailsPresenter(Context context, PersonDetailsView view) {
        this.context = context;
        this.view = view;

        requestManager = new VolleyHelper();
    }

    /**
     * Maps the data object straight onto PersonDetailsBean; a Gson error here is not caught by the
     * response listener.
     */
    void parseDetails(String userData) {
        Gson gson = new Gson();
        PersonDetailsBean personDetailsBean = gson.fromJson(
                userData, PersonDetailsBean.class);

        view.showDetails(personDetailsBean);
    }


    public void cancelRequests() {
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    public void loadPersonDetails(int id) {
        // -1 marks a missing id and fails at once, without any request.
        if (id == -1) {
            view.onDetailsError();
            return;
        }
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.GET, UrlProviderTool.USER_PATH_URL_3 + id, null, null, new PersonDetailsResponseListener(
                        this), new PersonDetailsErrorListener(
                        this));

        requestManager.addRequest(jsonRequest, this);
    }


    //关注
    public void followUser(int targetUserId, String userName) {
        JSONObject object = new JSONObject();
        try {
            object.put("targetUserId", targetUserId);
            Map<String, String> params = new HashMap<>();
            // Unlike unfollowUser, the follow request passes a map with the stored token under
            // App-Token.
            params.put("App-Token", SharedPrefs.getString2(context,"token"));
            JsonRequest followRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.USER_RELATIONS_URL,
                    object,params, new FollowResponseListener(this, userName), new FollowErrorListener(this));
            followRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(followRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //取消关注
    public void unfollowUser(int targetUserId, String userName) {
        // The target id goes in the path, e.g. 42 gives USER_RELATIONS_URL + "/42", and no body is
        // sent.
        JsonRequest unfollowRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.DELETE, UrlProviderTool.USER_RELATIONS_URL + "/" + targetUserId,
                null, null, new UnfollowResponseListener(this, userName), new UnfollowErrorListener(this));
        unfollowRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(unfollowRequest);
    }
}
