/*
 * Fetches the current user's comment list in pages and hands the parsed beans to a MyCommentView.
 * loadMyComments builds the URL and queues a GET. MyCommentResponseListener calls back into
 * parseComments on success, while transport errors, nonzero codes and missing fields all end in
 * onMyCommentsEmpty.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.onon.a16confide.Presenter.callback.MyCommentView;
import news.onon.a16confide.beans.MyCommentBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlBuilder;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

/**
 * 我的评论列表
 */
public class MyCommentMessagePresenter {

    public MyCommentMessagePresenter(Context context, MyCommentView myCommentView) {
        this.context = context;
        this.view = myCommentView;
    }

    MyCommentView view;
    private Context context;

    /**
     * refresh_type passes through untouched from loadMyComments, so the view tells a refresh from
     * an appended page by whatever value the caller chose.
     */
    final void parseComments(String data, int refresh_type
    ) {
        Gson gson = new Gson();
        List<MyCommentBean> list = gson.fromJson(data, new MyCommentListTypeToken(
                this).getType());
        view.showMyComments(list, refresh_type);
    }

    public void loadMyComments(int type, int min, int max, int count
            , int refresh_type) {
        DebugLog.logVerbose("MyCommentMessagePresenter请求的urlmax" +  max + "min"+min
                + "count" + count + "refresh_type" + refresh_type + "type"+type);

        String path = UrlProviderTool.MY_COMMENTS_URL;
        Map<String, String> params = new HashMap<>();
        // Zero means omitted for every filter, so a real value of 0 can't be sent; e.g. type 0,
        // min 0, max 30, count 20 puts only max and count in the map.
        if (type!=0){
            params.put("type",""+type);
        }
        if (min!=0){
            params.put("min",""+min);
        }
        if (max!=0){
            params.put("max",""+max);
        }
        if (count!=0){
            params.put("count",""+count);
        }
        String url = UrlBuilder.buildUrl(path, params);

        DebugLog.logVerbose("MyCommentMessagePresenter请求的url" + url);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null, new MyCommentResponseListener(
                this, refresh_type
        ), new MyCommentErrorListener(
                this));
        // Tagged with this presenter, so cancelAll with this presenter on the shared queue can
        // drop it.
        jsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }
}
