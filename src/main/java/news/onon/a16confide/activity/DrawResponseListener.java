/*
 * Handles CryWallActivity's JSON reply according to its code field. Code 0 passes the data string,
 * page index and page size to openDetails. Code 5001 shows a toast saying today's chances to draw
 * a note are used up. Any other code shows the network-error toast.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class DrawResponseListener implements Response.Listener<JSONObject> {
    final CryWallActivity activity;
    final int pageIndex;
    final int pageSize;

    DrawResponseListener(CryWallActivity parent, int i, int i2) {
        this.activity = parent;
        this.pageIndex = i;
        this.pageSize = i2;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logVerbose("CryWallDetailsActivity" + jsonObject.toString());
        try {
            int responseCode = jsonObject.getInt("code");
            if (responseCode == 0) {
                this.activity.openDetails(jsonObject.getString("data"), this.pageIndex, this.pageSize);
            } else if (responseCode == 5001) {
                this.activity.dismissLoading();
                ToastUtils.showToast(this.activity.context, "很遗憾,您今天抽纸条的机会用完了,请明天再来吧");
            } else {
                // Every path except code 0 dismisses the loading indicator here. That includes a
                // JSON parse failure, which logs the stack trace but shows no toast.
                this.activity.dismissLoading();
                ToastUtils.showToast(this.activity.context, "网络异常,请稍后重试");
            }
        } catch (JSONException e) {
            this.activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
