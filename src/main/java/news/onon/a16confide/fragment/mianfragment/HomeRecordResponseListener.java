/*
 * Volley success callback for a single record lookup: when the response code is 0, it copies the
 * data object's fields into a RecordBean and opens RecordReceiveActivity with it. Any other code
 * falls out of the switch with no feedback. A missing or wrongly typed required field throws
 * JSONException, which is only logged, so no screen opens.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;

import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class HomeRecordResponseListener implements Response.Listener{

	final HomeFragment fragment;

	HomeRecordResponseListener(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	public void handleRecordResponse(JSONObject jsonObject){
		DebugLog.logDebug(jsonObject+"===jsonObject");
		try {
			switch (jsonObject.getInt("code")){
				case 0:
					JSONObject data=jsonObject.getJSONObject("data");
					RecordBean b=new RecordBean();
					b.setId(data.getInt("id"));
					b.setBackgroundImgUrl(data.getString("imgUrl"));
					b.setUserid(data.getInt("userId"));
					b.setDuration(data.getInt("duration"));
					b.setTitle(data.getString("title"));
					b.setUsernick(data.getString("userNick"));
					// The three flags are optional and keep the bean's defaults when absent; every
					// other field uses get*, which throws if its key is missing.
					if (data.has("isLiked")){
						b.setLiked(data.getBoolean("isLiked"));
					}
					if (data.has("isCollected")){
						b.setCollected(data.getBoolean("isCollected"));
					}
					if (data.has("isFollowed")){
						b.setFollowed(data.getBoolean("isFollowed"));
					}
					b.setUserhead(data.getString("userHead"));
					b.setCreatetime(data.getString("createTime"));
					b.setUrl(data.getString("url"));
					b.setLikecount(data.getInt("likeCount"));
					// The server's listenCount is stored as the bean's click count.
					b.setClickcount(data.getInt("listenCount"));
					b.setShareCount(data.getInt("shareCount"));
					b.setCollectcount(data.getInt("collectCount"));
					b.setPageUrl(data.getString("pageUrl"));
					DebugLog.logDebug("url===" + data.getString("url"));
					// This runs only after every field has been read, so the screen never receives
					// a half-filled bean.
					RecordReceiveActivity.start(HomeFragment.appContext,b);
					break;
			}
		} catch (JSONException e) {
			DebugLog.logDebug(e.getMessage()+"===jsonObject");
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		handleRecordResponse((JSONObject) response);
	}
}
