/*
 * Parses a collections reply and hands it to CollectConfindFragment. Only code 0 is acted on: the
 * data array is decoded with Gson, and the empty note is shown when this batch has no items.
 * showList then gets the batch with the flag that loadList stored in page. Other codes and a
 * JSONException leave the list as it was.
 */
package news.onon.a16confide.fragment.collection;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.DebugLog;

/**
 * Volley 请求成功 回调接口
 *
 * @see CollectConfindFragment#loadList(int, int, int)
 */
class CollectListResponseListener implements Response.Listener {
    final CollectConfindFragment fragment;
    /**
     * Not a page number: 0 replaces the list and 1 appends, as passed by loadList.
     */
    final int page;

    CollectListResponseListener(CollectConfindFragment fragment, int page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }

    public void handleResponse(JSONObject response) {
        ArrayList<QingSuListBean> temp;
        DebugLog.logVerbose("CollectfindFragment" + response.toString());
        try {
            int code = response.getInt("code");
            switch (code) {
                case 0:
                    Gson gson = new Gson();
                    // getJSONArray throws JSONException when data is missing or not an array,
                    // which sends control to the catch before Gson runs.
                    JSONArray data1 = response.getJSONArray("data");

                    TypeToken<List<QingSuListBean>> typeToken = new CollectListTypeToken(this);
                    temp = gson.fromJson(response.getString("data"), typeToken.getType());
                    this.fragment.emptyView.setVisibility(temp.size() == 0 ? View.VISIBLE : View.GONE);

                    fragment. showList(temp, this.page);

                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);
    }
}
