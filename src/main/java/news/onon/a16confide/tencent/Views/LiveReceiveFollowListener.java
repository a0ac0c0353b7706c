/*
 * Volley success handler that reads the response code and, on 0, puts LiveReceiveActivity into the
 * not-followed state.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LiveReceiveFollowListener implements Response.Listener<JSONObject> {
    final LiveReceiveActivity activity;

    LiveReceiveFollowListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logDebug("response=="+jsonObject);
        int code= 0;
        try {
            code = jsonObject.getInt("code");
            switch (code){
                // The flag, selection, label and enabled state are reset together, then the chat
                // session is refreshed so it reflects the change.
                case 0:
                    activity.followed = false;
                    ToastUtils.showToast(activity.context,"取消关注成功");
                    activity.followButton.setSelected(false);
                    activity. followButton.setText("关注");
                    activity.followButton.setEnabled(true);
                    activity. chatSession.refresh();
                    break;
                // A non-zero code toasts the server's msg and leaves the button as it was.
                default:
                    ToastUtils.showToast(activity.context,jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
