/*
 * Handles the server reply to a follow request from the live activity by turning the JSON result
 * code into a toast.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class FollowResponseListener implements Response.Listener {
    final LiveSendActivity activity;
     FollowResponseListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

   @Override
   public void onResponse(Object object) {
        JSONObject response = (JSONObject)object;
        handleFollowResponse(response);
    }
    public void handleFollowResponse(JSONObject response){
         DebugLog.logDebug("response=="+response);
         try {
             // Code 0 shows a success toast and any other code shows the server's own msg text. A
             // missing code or msg field raises JSONException, which is only printed, so the user
             // then sees no toast at all.
             switch (response.getInt("code")){
                 case 0:
                     ToastUtils.showToast(activity.context, "关注成功");
                     break;
                 default:
                     ToastUtils.showToast(activity.context, response.getString("msg"));
                     break;
             }
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }


}
