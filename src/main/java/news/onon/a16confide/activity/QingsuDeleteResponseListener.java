/*
 * Handles the server's reply to deleting items in MyQingsuActivity. The list captured at
 * construction is the set to remove. Only when "code" is 0 is a success toast shown, those items
 * removed from the adapter and onEditCleared called. Otherwise the server's "msg" is shown as a
 * toast.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class QingsuDeleteResponseListener implements Response.Listener<JSONObject> {
    final MyQingsuActivity activity;
    final ArrayList list;
    QingsuDeleteResponseListener(MyQingsuActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleDeleteResult(response);
    }
    public void handleDeleteResult(JSONObject response) {
        DebugLog.logDebug(response.toString());
        try {
            switch (response.getInt("code")) {
                case 0:
                    ToastUtils.showToast(activity.context, "删除倾诉成功");
                    // Items leave the adapter only after the server confirms, so a rejected
                    // request leaves the list unchanged.
                    activity.adapter.removeItems(list);
                    activity.onEditCleared();
                    break;
                default:
                    ToastUtils.showToast(activity.context, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            // A JSON failure, including a missing "msg", is only printed, with no toast.
            e.printStackTrace();
        }
    }
}
