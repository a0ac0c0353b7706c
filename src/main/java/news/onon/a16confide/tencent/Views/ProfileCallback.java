/*
 * Receives the group-member lookup for a profile chosen in the live activity and, for each member
 * returned, fetches that profile's user record from the users endpoint. The member's silence time
 * sets the mute flag handed to ProfileResponseListener, which builds the profile for the member
 * dialog.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

class ProfileCallback implements TIMValueCallBack<List<TIMGroupMemberInfo>> {
    final LiveSendActivity activity;
    final TIMUserProfile profile;
     ProfileCallback(LiveSendActivity sendActivity, TIMUserProfile profile1) {
        this.activity = sendActivity;
        this.profile = profile1;
    }

    /**
     * Errors are ignored, so no request is sent and no dialog appears.
     */
    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        onGroupMembersLoaded(timGroupMemberInfos);
    }

    public void onGroupMembersLoaded(List<TIMGroupMemberInfo> list) {
        Iterator<TIMGroupMemberInfo> it = list.iterator();
        // An empty list sends no request, and each entry sends one request.
        while (it.hasNext()) {
            TIMGroupMemberInfo memberInfo = it.next();
            DebugLog.logDebug("timGroupMemberInfo.getSilenceSeconds()=="+memberInfo.getSilenceSeconds());
            // Any silence time above zero counts as muted, and 0 means not muted.
            final boolean isShutUp = memberInfo.getSilenceSeconds() > 0;

            // The user id is the profile identifier without its first three characters, so "UID42"
            // gives "42"; an identifier shorter than three characters throws
            // StringIndexOutOfBoundsException.
            String userId = profile.getIdentifier().substring(3);
            DebugLog.logDebug("userid=="+userId);
            Response.Listener<JSONObject> userInfoResponseListener = new ProfileResponseListener(this, isShutUp);

            Response.ErrorListener userInfoResponseErrListener = new ProfileErrorListener(this);

            JsonRequest<JSONObject> jsonRequest = VolleyRequestUtil.createJsonRequest(activity.context, Request.Method.GET, UrlProviderTool.USERS_URL+"/"+userId, null, null, userInfoResponseListener, userInfoResponseErrListener);
            jsonRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(jsonRequest);
        }
    }
}
