/*
 * Handles the reply to a collection delete. Code 0 shows a success toast, removes the sent items
 * from the adapter, and calls reload, which resets the page to 1 and refetches the first page. Any
 * other code shows the server's msg. A JSONException, including one from a missing msg, shows a
 * parse-error toast.
 */
package news.onon.a16confide.fragment.collection;

import com.android.volley.Response;

import java.util.ArrayList;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley 请求成功 回调接口
 *
 * @see CollectConfindFragment#deleteCollections(ArrayList)
 */
class DeleteCollectResponseListener implements Response.Listener {
    /**
     * The same list whose ids went into the request, so the removed rows match the deleted ones.
     */
    final ArrayList selectedItems;
    final CollectConfindFragment fragment;

    DeleteCollectResponseListener(CollectConfindFragment fragment, ArrayList selectedItems) {

        super();
        this.fragment = fragment;
        this.selectedItems = selectedItems;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug(response.toString());
        try {
            int code = response.getInt("code");
            switch (code) {
                case 0:
                    ToastUtils.showToast(this.fragment.appContext, "取消收藏成功");

                    this.fragment.adapter.removeItems(this.selectedItems);
                    this.fragment.reload();

                    break;
                default:
                    ToastUtils.showToast(this.fragment.appContext, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(this.fragment.appContext, "数据解析异常");
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);
    }
}
