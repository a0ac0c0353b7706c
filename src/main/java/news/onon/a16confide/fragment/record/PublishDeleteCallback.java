/*
 * Handles the server's reply to a delete request from PublishedFragment. Volley calls onResponse,
 * which casts the response to a JSONObject and passes it to handleDeleteResult. A "code" of 0
 * removes the records captured at construction from the fragment's adapter and updates the empty
 * view. Any other code, or a reply without an integer "code", only shows a toast.
 */
package news.onon.a16confide.fragment.record;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PublishDeleteCallback implements Response.Listener {
    final PublishedFragment fragment;
    /**
     * The records sent for deletion. They leave the adapter only after the server answers with
     * code 0.
     */
    final ArrayList records;

    PublishDeleteCallback(PublishedFragment fragment, ArrayList records) {
        this.fragment = fragment;
        this.records = records;
    }

    public void handleDeleteResult(JSONObject json) {
        try {
            switch (json.getInt("code")) {
                case 0:
                    ToastUtils.showToast(PublishedFragment.appContext, "删除成功");
                    this.fragment.adapter.removeItems(this.records);
                    // The empty view shows once no records remain.
                    this.fragment.emptyView.setVisibility(this.fragment.adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                    return;
                default:
                    ToastUtils.showToast(PublishedFragment.appContext, "删除失败");
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(PublishedFragment.appContext, "数据解析异常");
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResult((JSONObject) response);
    }
}
