/*
 * Applies one page of collected recordings to CollectRecordFragment. On code 0 the data array is
 * decoded with Gson, and page 1 first clears the adapter. The fragment's page is set to the page
 * just loaded, the items are appended, the empty note follows the adapter's total, and the pull is
 * ended. Other codes show the server's msg, and a JSONException shows a parse-error toast.
 */
package news.onon.a16confide.fragment.collection;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的收藏——录音列表 网络状态回调接口
 *
 */
class RecordListResponseListener implements Response.Listener {
    final CollectRecordFragment fragment;
    /**
     * Page this reply was requested for. It is copied into the fragment only after a successful
     * parse.
     */
    final int page;

    RecordListResponseListener(CollectRecordFragment fragment, int page) {

        super();
        this.fragment = fragment;
        this.page = page;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("adb" + "====" + response.toString());
        try {
            int code = response.getInt("code");
            switch (code) {
                case 0:
                    Gson gson = new Gson();
                    ArrayList<RecordBean> mDetailBeans = gson.fromJson(response.getString("data"),
                            new RecordListTypeToken(this).getType());
                    // Page 1 comes from the first load or a pull-down, so it replaces the list. A
                    // pull-up from page 2 instead requests 3, appends, and leaves the fragment's
                    // page at 3.
                    if (this.page == 1)
                        fragment.adapter.clearItems();
                    fragment.page = this.page;
                    fragment.adapter.addItems(mDetailBeans);
                    this.fragment.emptyView.setVisibility(this.fragment.adapter.getItems().size() == 0 ? View
                            .VISIBLE : View.GONE);
                    fragment.listView.onRefreshComplete();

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
