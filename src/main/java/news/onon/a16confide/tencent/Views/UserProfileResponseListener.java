/*
 * Turns a user-profile reply into an IM profile and shows it. onResponse casts Volley's result to
 * JSONObject for handleResponse. With code 0, the data object fills a FriendProfile identified by
 * the requested userId. The count fields and isFollowed go into a BytesMap of custom info as text
 * bytes. The profile is wrapped in a TIMUserProfile and passed to showProfileDialog. Other codes
 * toast the server's msg.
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

class UserProfileResponseListener implements Response.Listener
{
	final LiveReceiveActivity activity;
	/**
	 * The numeric id of the requested user, which becomes the profile identifier in decimal text.
	 */
	final int userId;


	UserProfileResponseListener(LiveReceiveActivity activity, int userId)
	{
		this.activity = activity;
		this.userId = userId;
	}
	public void handleResponse(JSONObject paramJSONObject)
	{
		DebugLog.logDebug(paramJSONObject + "resp");
	    try
		{
		    switch (paramJSONObject.getInt("code"))
			{
		    case 0:
		    	JSONObject localJSONObject = paramJSONObject.getJSONObject("data");
		    	FriendProfile localFriendProfile = new FriendProfile();
		    	localFriendProfile.setSIdentifier(""+userId);
		    	// Each field is copied only when its key is present, so an absent key leaves that
		    	// field unset instead of throwing.
		    	if (localJSONObject.has("headImgUrl"))
		    		localFriendProfile.setSFaceURL(localJSONObject.getString("headImgUrl").getBytes());
		    	// A sex value of 0 maps to female, and any other number maps to male.
		    	if (localJSONObject.has("sex"))
		    		localFriendProfile.setEGender(localJSONObject.getInt("sex") == 0 ? FriendGenderType.kGenderFemale : FriendGenderType.kGenderMale);
		    	if (localJSONObject.has("nickname"))
		    		localFriendProfile.setSNickname(localJSONObject.getString("nickname").getBytes());
		    	if (localJSONObject.has("sign"))
		    		localFriendProfile.setSSelfSignature(localJSONObject.getString("sign").getBytes());
		    	BytesMap localBytesMap = new BytesMap();
		    	// Counts are stored as text bytes, so followCount 15 becomes key bytes
		    	// "followCount" with value bytes "15".
		    	if (localJSONObject.has("followCount"))
		    		localBytesMap.set("followCount".getBytes(), (localJSONObject.getInt("followCount")+"").getBytes());
		    	if (localJSONObject.has("fansCount"))
		    		localBytesMap.set("fansCount".getBytes(), (localJSONObject.getInt("fansCount")+"").getBytes());
		    	if (localJSONObject.has("likeCount"))
		    		localBytesMap.set("likeCount".getBytes(), (localJSONObject.getInt("likeCount")+"").getBytes());
		    	if (localJSONObject.has("shareCount"))
		    		localBytesMap.set("shareCount".getBytes(), (localJSONObject.getInt("shareCount")+"").getBytes());

		    	// isFollowed is stored as the text "true" or "false".
		    	if (localJSONObject.has("isFollowed"))
		    		localBytesMap.set("isFollowed".getBytes(), (localJSONObject.getBoolean("isFollowed")+"").getBytes());

				localFriendProfile.setCustom_info(localBytesMap);
		    	TIMUserProfile localTIMUserProfile = new TIMUserProfile(localFriendProfile);
		    	activity.showProfileDialog(localTIMUserProfile);
		    	return;
		    default:
		    	ToastUtils.showToast(activity.context, paramJSONObject.getString("msg"));
		    	return;
			}
		}
	    catch (JSONException localJSONException1)
		{
	    	// Reached when code, data or msg is missing or a present field has the wrong type; it
	    	// shows a failed-to-load toast.
	    	localJSONException1.printStackTrace();
	    	DebugLog.logDebug("userid=="+localJSONException1.getMessage());
	    	ToastUtils.showToast(activity.context, "获取用户信息失败");
			return;
		}
	}


	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
}
