/*
 * Turns a list reply into QingSuListBean items for PersonQingsuFragment. A code of 0 parses the
 * data array with Gson and hands it to appendComments. Any other code, or a JSONException while
 * reading the reply, calls finishRefresh instead.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.DebugLog;

/**
 * Volley 请求成功 回调
 */
class QingsuListResponseListener implements Response.Listener {
    final  PersonQingsuFragment fragment;

    QingsuListResponseListener(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose("PersonQingsuFragment" + "上拉加载"
                + response.toString());
        try {
            int code = response.getInt("code");
            switch (code) {
                case 0:
                    Gson gson = new Gson();
                    // QingsuListTypeToken carries the List<QingSuListBean> type, which Gson needs
                    // because a plain List.class would lose the element type.
                    TypeToken<List<QingSuListBean>> typeToken = new QingsuListTypeToken(this);
                    //得到json中返回的数据列表
                    List<QingSuListBean> mDetailBeans = gson.fromJson(response.getString("data"), typeToken.getType());
                    this.fragment.appendComments(mDetailBeans);
                    break;
                default:
                    this.fragment.finishRefresh();
                    break;
            }
        } catch (JSONException e) {
            this.fragment.finishRefresh();
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the reply as Object, and this cast expects the request to have produced a
        // JSONObject.
        this.handleResponse((JSONObject) response);
    }
}
