/*
 * Volley success callback for the current user's profile. On code 0 it copies the counts, anchor
 * status, optional identity fields, account-binding flags and live-room details into shared
 * preferences, then calls the fragment's updateViewState. Any other code shows the server's msg as
 * a toast. A JSON error stops the copy partway and is only printed, so keys written before it stay
 * stored while updateViewState is never called.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MineInfoResponseListener implements Response.Listener{
	final MineFragment fragment;

	MineInfoResponseListener(MineFragment mineFragment){
		fragment=mineFragment;
	}

	public void handleMineInfo(JSONObject response){
		DebugLog.logDebug("useddderid=="+response+"resp");
		try {
			switch (response.getInt("code")){
				case 0:
					JSONObject data=response.getJSONObject("data");
					// The four ints read here are required: if one is missing, getInt throws, but
					// the values saved before it remain in preferences.
					int anchorStatus=data.getInt("anchorStatus");
					SharedPrefs.putInt2(MineFragment.appContext,Constants.anchorStatusKey,anchorStatus);
					int bouns=data.getInt("charm");
					SharedPrefs.putInt2(MineFragment.appContext,Constants.charmKey,bouns);
					int fans=data.getInt("fansCount");
					SharedPrefs.putInt2(MineFragment.appContext,Constants.fansCountKey,fans);
					int follows=data.getInt("followCount");
					SharedPrefs.putInt2(MineFragment.appContext,Constants.followCountKey,follows);
					// Only the room id is saved here; the same liveRoom object is read again below
					// for its trailer and page URL.
					if (data.has("liveRoom")){
						int roomId=data.getJSONObject("liveRoom").getInt("id");
						SharedPrefs.putInt2(MineFragment.appContext,Constants.roomIdKey,roomId);
					}
					// Each optional field is written only when present, so an absent key leaves
					// the previously stored value in place rather than clearing it.
					if (data.has("birthday")) {
						SharedPrefs.putString2(MineFragment.appContext, Constants.birthdayKey, data.getString("birthday"));
					}
					if (data.has("birthinfo")) {
						SharedPrefs.putString2(MineFragment.appContext, Constants.birthInfoKey, data.getString("birthinfo"));
					}
					if (data.has("anchorName")){
						SharedPrefs.putString2(MineFragment.appContext,"anchorname",data.getString("anchorName"));
					}
					if (data.has("anchorCardNo")){
						SharedPrefs.putString2(MineFragment.appContext,"anchorcardno",data.getString("anchorCardNo"));
					}
					// Each binding flag is copied only when the server sends it.
					if (data.has("isQQBinded")){
						SharedPrefs.putBoolean2(MineFragment.appContext,"isqqbinded",data.getBoolean("isQQBinded"));
					}
					if (data.has("isWeiboBinded")){
						SharedPrefs.putBoolean2(MineFragment.appContext,"isweibobinded",data.getBoolean("isWeiboBinded"));
					}
					if (data.has("isWeixinBinded")){
						SharedPrefs.putBoolean2(MineFragment.appContext,"isweixinbinded ",data.getBoolean("isWeixinBinded"));
					}
					if (data.has("isMobileBinded")){
						SharedPrefs.putBoolean2(MineFragment.appContext,"ismobilebinded",data.getBoolean("isMobileBinded"));
					}
					// Inside liveRoom, trailer and pageUrl are each optional and are checked
					// separately.
					if (data.has("liveRoom")){
						JSONObject json=data.getJSONObject("liveRoom");
						if (json.has("trailer")){
							SharedPrefs.putString2(MineFragment.appContext,"live_preview ",json.getString("trailer"));
						}
						if (json.has("pageUrl")){
							SharedPrefs.putString2(MineFragment.appContext,"live_pageurl ",json.getString("pageUrl"));
						}
					}

					// Reached only after every preference write has succeeded.
					fragment.updateViewState();
					break;
				// Any non-zero code shows the response's msg; if msg is missing, getString throws
				// and the catch below only prints the trace.
				default:
					ToastUtils.showToast(MineFragment.appContext,response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleMineInfo((JSONObject) response);
	}
}
