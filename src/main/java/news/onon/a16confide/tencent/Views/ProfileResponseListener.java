/*
 * Turns the users endpoint reply into a TIMUserProfile and opens the live activity's member dialog
 * with it. Code 1 and other non-zero codes only show a toast; code 0 copies the data fields into a
 * FriendProfile, wraps it and hands it to showMemberDialog. The mute flag comes from the
 * constructor, not from the reply.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.tencent.TIMUserProfile;
import com.tencent.imcore.BytesMap;
import com.tencent.imcore.FriendGenderType;
import com.tencent.imcore.FriendProfile;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class ProfileResponseListener implements Response.Listener {
    final ProfileCallback parent;
    final boolean muted;
     ProfileResponseListener(ProfileCallback callback, boolean isMuted) {
        this.parent = callback;
        this.muted = isMuted;

    }

    @Override
    public void onResponse(Object object) {
        JSONObject response = (JSONObject)object;
        handleProfileResponse(response);
    }
    public void handleProfileResponse(JSONObject response){
        DebugLog.logDebug(response+"resp");

        try {
            int code = response.getInt("code");
            switch (code){
                case 1:

                    ToastUtils.showToast(parent.activity.context, "无法获取游客信息哦");
                    break;
                case 0:

                    JSONObject userInfo = response.getJSONObject("data");
                    FriendProfile friendProfile = new FriendProfile();
                    // The identifier comes from the original profile, prefix included, not from
                    // the reply.
                    friendProfile.setSIdentifier(parent.profile.getIdentifier());
                    friendProfile.setSFaceURL(userInfo.getString("headImgUrl").getBytes());
                    // sex 0 maps to female, and every other value maps to male.
                    friendProfile.setEGender(userInfo.getInt("sex")==0? FriendGenderType.kGenderFemale: FriendGenderType.kGenderMale);
                    friendProfile.setSNickname(userInfo.getString("nickname").getBytes());
                    friendProfile.setSSelfSignature(userInfo.getString("sign").getBytes());
                    // Custom values are stored as text bytes: counts as decimal strings (12
                    // becomes "12") and the booleans as "true" or "false", the form that
                    // ProfileActionListener parses back.
                    BytesMap customInfoMap = new BytesMap();
                    customInfoMap.set("followCount".getBytes(), (userInfo.getInt("followCount")+"").getBytes());
                    customInfoMap.set("fansCount".getBytes(), (userInfo.getInt("fansCount")+"").getBytes());
                    customInfoMap.set("likeCount".getBytes(), (userInfo.getInt("likeCount")+"").getBytes());
                    customInfoMap.set("shareCount".getBytes(), (userInfo.getInt("shareCount")+"").getBytes());
                    customInfoMap.set("isFollowed".getBytes(), (userInfo.getBoolean("isFollowed")+"").getBytes());
                    customInfoMap.set("bShutUp".getBytes(), (muted+"").getBytes());
                    friendProfile.setCustom_info(customInfoMap);
                    final TIMUserProfile timUserProfile = new TIMUserProfile(friendProfile);
                    parent.activity.showMemberDialog(timUserProfile);
                    break;
                default:
                    String msg = response.getString("msg");
                    ToastUtils.showToast(parent.activity.context, msg);
                    break;
            }
        } catch (JSONException e) {
            // Any missing or mistyped field stops the build and shows a failure toast instead of
            // the dialog.
            e.printStackTrace();
            ToastUtils.showToast(parent.activity.context, "获取用户信息失败");

        }
    }
}
