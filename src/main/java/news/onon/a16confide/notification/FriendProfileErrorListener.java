/*
 * Volley error listener for the friend-profile request sent by OfflineMessageNotifier; it only
 * logs the failure, so no notification appears when the request fails.
 */
package news.onon.a16confide.notification;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class FriendProfileErrorListener implements Response.ErrorListener {
    final OfflineMessageNotifier owner;

    FriendProfileErrorListener(OfflineMessageNotifier notifier) {
        this.owner = notifier;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logDebug("OfflineReciver"+"请求好友资料失败");
    }
}
