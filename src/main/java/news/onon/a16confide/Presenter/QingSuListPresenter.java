/*
 * Loads one of three post lists, chosen by type, with optional count and time bounds, and passes
 * the parsed beans to a QingSuListView. queryMode records which time bound the last load used.
 * QingSuResponseListener and QingSuErrorListener read it when the answer arrives, so overlapping
 * loads report the mode of the latest call.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.onon.a16confide.Presenter.callback.QingSuListView;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QingSuListPresenter {

    private String tag = QingSuListPresenter.class.getSimpleName();
    private Context context;
    QingSuListView view;
    /**
     * Requests are added and cancelled through this instance, with this presenter passed as the
     * key both times.
     */
    private VolleyHelper requestManager;
    public QingSuListPresenter(Context context, QingSuListView qingSuListView) {
        this.context = context;
        this.view = qingSuListView;
        requestManager = new VolleyHelper();
    }

    //请求模式：0 无时间参数，1 带minTime，2 带maxTime
    int queryMode = 0;


    /**
     * A nonzero code, or a missing code or data field, goes to showQingSuMessage instead of a
     * list; type here is the queryMode passed in.
     */
    final void parseResponse(JSONObject response, int type) {

        DebugLog.logVerbose( tag  + "返回数据_" + response.toString());
        try {
            int code = response.getInt( "code");
            if (code == 0) {
                String data = response.getString( "data");
                Gson gson = new Gson();
                List<QingSuListBean> list = gson.fromJson(data, new QingSuListTypeToken(
                        this).getType());
                view.showQingSuList(list, type);
            } else {
                view.showQingSuMessage("返回的code不为0", type);
            }
        } catch (JSONException e) {
            view.showQingSuMessage("解析异常", type);
            e.printStackTrace();
        }
    }

    public void cancelRequests() {
        requestManager.cancelRequests(this);
    }

    public void loadQingSuList(int count, long minTime, long maxTime, int type, int moduleId) {
        // Resets the mode only when both bounds are 0; the checks below override it, maxTime last,
        // so minTime 100 and maxTime 200 give mode 2 with both parameters sent.
        if (minTime==0&& maxTime==0){
            queryMode = 0;
        }
        Map<String, String> params = new HashMap<>();
        String url = null;
        if (count != 0){
            params.put("count",""+count);
        }

        if (minTime != 0){
            queryMode = 1;
            params.put("minTime",""+minTime);
        }
        if (maxTime != 0){
            queryMode = 2;
            params.put("maxTime",""+maxTime);
        }
        //倍为默认的
        url = VolleyRequestUtil.appendQueryParams(UrlProviderTool.INDEX_BEI_URL, params);
        // Default keeps the INDEX_BEI_URL address built above, the same as type 1.
        switch (type){
            case 0:
                // moduleId joins the shared map only for type 0, after the default address was
                // built.
                params.put("moduleId",String.valueOf(moduleId));
                url = VolleyRequestUtil.appendQueryParams(UrlProviderTool.INDEX_JIA_URL, params);
                break;
            case 1:
                url = VolleyRequestUtil.appendQueryParams(UrlProviderTool.INDEX_BEI_URL, params);
                break;
            case 2:
                url = VolleyRequestUtil.appendQueryParams(UrlProviderTool.INDEX_XI_URL, params);
                break;
            default:
                break;

        }

        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null, new QingSuResponseListener(
                this), new QingSuErrorListener(
                this));
        requestManager.addRequest(jsonRequest, this);
    }

}
