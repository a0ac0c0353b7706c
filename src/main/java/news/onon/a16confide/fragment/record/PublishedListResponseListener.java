/*
 * Turns a published-list reply into RecordBean objects for PublishedFragment. The "list" string is
 * parsed by Gson through PublishedListType. Each record is stamped with the signed-in user's id,
 * head image URL and nickname from shared preferences, and the result replaces the adapter's
 * items. A non-zero code and a parse error each end in their own fixed toast.
 */
package news.onon.a16confide.fragment.record;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PublishedListResponseListener implements Response.Listener {
    final PublishedFragment fragment;

    PublishedListResponseListener(PublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public void onResponse(Object obj) {
        handlePublishedList((JSONObject) obj);
    }

    public void handlePublishedList(JSONObject resp) {
        try {
            switch (resp.getInt("code")) {
                case 0:
                    JSONObject data = resp.getJSONObject("data");
                    // data.list is expected as JSON text that Gson can read as a record array. A
                    // missing data or list key throws JSONException into the catch.
                    ArrayList<RecordBean> records = (ArrayList) new Gson().fromJson(data.getString("list"), new PublishedListType(this).getType());
                    for (RecordBean record : records) {
                        record.setUserid(SharedPrefs.getInt2(PublishedFragment.appContext, Constants.userIdKey));
                        record.setUserhead(SharedPrefs.getString2(PublishedFragment.appContext, Constants.headImgUrlKey));
                        record.setUsernick(SharedPrefs.getString2(PublishedFragment.appContext, "nickname"));
                    }
                    // An empty list shows the empty-note view and a non-empty one hides it. Both
                    // fields are null-checked because they are only set once initViews has run.
                    if (this.fragment.emptyView != null) {
                        this.fragment.emptyView.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.setItems(records);
                    }
                    return;
                default:
                    ToastUtils.showToast(PublishedFragment.appContext, "获取列表失败");
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(PublishedFragment.appContext, "数据解析异常");
        }
    }
}
