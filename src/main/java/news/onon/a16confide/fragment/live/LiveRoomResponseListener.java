/*
 * Parses the live-room list reply. It stops the refresh animation and reads the stored user id
 * from SharedPrefs. On code 0 it builds a Room for each entry in data whose userId differs from
 * that id, filling absent optional fields with defaults. The batch then replaces or extends the
 * adapter according to the flag captured with the request. Other codes show the server's msg while
 * visible; parse errors are only printed.
 */
package news.onon.a16confide.fragment.live;

import com.android.volley.Response;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveRoomResponseListener
    implements Response.Listener {
    final LiveInnerFragment fragment;
    /**
     * true makes the batch replace the adapter's rooms, false appends it.
     */
    final boolean refreshing;

    LiveRoomResponseListener(LiveInnerFragment liveinnerfragment, boolean flag) {
        fragment = liveinnerfragment;
        refreshing = flag;
    }

    public void handleResponse(JSONObject jsonobject) {
        DebugLog.logDebug((new StringBuilder()).append(jsonobject).append("resp").toString());
        // Called before parsing, so the indicator stops even when parsing throws.
        fragment.listView.onRefreshComplete();
        int i = SharedPrefs.getInt(LiveInnerFragment.appContext, Constants.userIdKey);
        try {
            switch (jsonobject.getInt("code")) {
                case 0:
                    if (fragment.isVisible()) {
                    }
                    ArrayList<Room> arraylist = new ArrayList<>();
                    JSONArray jsonarray = jsonobject.getJSONArray("data");
                    // Example: a data array of 3 entries, one carrying the stored user id, yields
                    // 2 rooms.
                    for (int k = 0; k < jsonarray.length(); k++) {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(k);
                        // Skip the current user's own room
                        if (jsonobject1.getInt("userId") != i) {
                            Room room = new Room();
                            room.setAnchorId(jsonobject1.getInt("userId"));
                            room.setLiveRoomId(jsonobject1.getInt("liveRoomId"));
                            // Absent image URLs stay unset, counts default to 0 and followed to
                            // false. title and anchorName are required: if either is absent,
                            // getString throws and the whole page is dropped, since the adapter is
                            // updated only after the loop.
                            if (jsonobject1.has("anchorHeadImagUrl"))
                                room.setAnchorHeadImgUrl(jsonobject1.getString("anchorHeadImagUrl"));
                            if (jsonobject1.has("backgroundImgUrl"))
                                room.setBackgroundImgUrl(jsonobject1.getString("backgroundImgUrl"));
                            room.setTitle(jsonobject1.getString("title"));
                            room.setAnchorName(jsonobject1.getString("anchorName"));
                            if (jsonobject1.has("listenCount"))
                                room.setListenerCount(jsonobject1.getInt("listenCount"));
                            else
                                room.setListenerCount(0);
                            if (jsonobject1.has("likeCount"))
                                room.setLikeCount(jsonobject1.getInt("likeCount"));
                            else
                                room.setLikeCount(0);
                            if (jsonobject1.has("isFollowed"))
                                room.setFollowed(jsonobject1.getBoolean("isFollowed"));
                            else
                                room.setFollowed(false);
                            arraylist.add(room);
                        }
                    }
                    // A filtered page can hold fewer than ten rooms; a pull-up whose page loses
                    // one entry to the filter appends 9.
                    if (refreshing)
                        fragment.adapter.replaceRooms(arraylist);
                    else
                        fragment.adapter.addRooms(arraylist);
                    break;
                default:
                    // Missing msg throws JSONException here, which leads to the catch below.
                    if (fragment.isVisible())
                        ToastUtils.showToast(LiveInnerFragment.appContext, jsonobject.getString("msg"));
                    break;
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            fragment.isVisible();
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley hands over an Object; the cast needs the request to deliver a JSONObject.
        handleResponse((JSONObject) obj);
    }
}
