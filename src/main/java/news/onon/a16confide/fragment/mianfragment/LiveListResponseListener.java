/*
 * Parses a live-list reply for LiveAndRecordFragment into Room and RecordBean lists and pushes
 * them into the fragment's list adapter. Rooms are built field by field from the "lives" array,
 * and records are read in one pass by Gson through RecordBeanListType. In trailer mode the
 * "trailers" array is also turned into Trailer objects for the pager and its indicator. The
 * fragment's listView, adapter, pagerAdapter and indicator are read and written directly by this
 * listener.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.adapter.LiveRecordAdapter;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.beans.Trailer;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveListResponseListener implements Response.Listener {
    final LiveAndRecordFragment fragment;
    // true: rebuild the list (with trailers), false: append to the current list
    final boolean trailerMode;

    LiveListResponseListener(LiveAndRecordFragment fragment2, boolean z) {
        this.fragment = fragment2;
        this.trailerMode = z;
    }

    @Override
    public void onResponse(Object obj) {
        handleLiveList((JSONObject) obj);
    }

    public void handleLiveList(JSONObject resp) {
        DebugLog.logDebug("resp===++" + resp);
        // The refresh animation is stopped before any parsing, so it ends even when the reply is
        // malformed or carries an error code.
        this.fragment.listView.onRefreshComplete();
        // The signed-in user's id from shared preferences; rooms whose userId equals it are left
        // out of the list.
        int userid = SharedPrefs.getInt2(LiveAndRecordFragment.appContext, Constants.userIdKey);
        try {
            int code = resp.getInt("code");
            // The data object is read before the code is checked. A reply without "data" therefore
            // goes straight to the catch block, whatever its code.
            JSONObject data = resp.getJSONObject("data");
            switch (code) {
                case 0: {
                    JSONObject jsonObject;
                    ArrayList<Room> rooms = new ArrayList();
                    if (data.has("lives")) {
                        JSONArray lives = data.getJSONArray("lives");
                        DebugLog.logDebug("resp===+--" + lives);
                        for (int i2 = 0; i2 < lives.length(); i2++) {
                            // userId, isLiked, liveRoomId, pageUrl, title and anchorName are read
                            // without a has() check. If any is missing, the JSONException abandons
                            // the whole reply, including rooms already collected.
                            jsonObject = lives.getJSONObject(i2);
                            // skip the current user's own room
                            if (jsonObject.getInt("userId") != userid) {
                                Room room = new Room();
                                room.setLiked(jsonObject.getBoolean("isLiked"));
                                room.setAnchorId(jsonObject.getInt("userId"));
                                room.setLiveRoomId(jsonObject.getInt("liveRoomId"));
                                room.setPageUrl(jsonObject.getString("pageUrl"));
                                if (jsonObject.has("anchorHeadImagUrl")) {
                                    room.setAnchorHeadImgUrl(jsonObject.getString("anchorHeadImagUrl"));
                                }
                                if (jsonObject.has("moduleName")) {
                                    room.setTypeName(jsonObject.getString("moduleName"));
                                }
                                if (jsonObject.has("backgroundImgUrl")) {
                                    room.setBackgroundImgUrl(jsonObject.getString("backgroundImgUrl"));
                                }
                                room.setTitle(jsonObject.getString("title"));
                                room.setAnchorName(jsonObject.getString("anchorName"));
                                // The count is read only under this exact key spelling. When it is
                                // absent the count is 0; likeCount likewise falls back to 0 and
                                // isFollowed to false.
                                if (jsonObject.has("listenrCount")) {
                                    room.setListenerCount(jsonObject.getInt("listenrCount"));
                                } else {
                                    room.setListenerCount(0);
                                }
                                if (jsonObject.has("likeCount")) {
                                    room.setLikeCount(jsonObject.getInt("likeCount"));
                                } else {
                                    room.setLikeCount(0);
                                }
                                if (jsonObject.has("isFollowed")) {
                                    room.setFollowed(jsonObject.getBoolean("isFollowed"));
                                } else {
                                    room.setFollowed(false);
                                }
                                rooms.add(room);
                            }
                        }
                    }
                    ArrayList<RecordBean> records2 = new ArrayList();
                    Gson gson = new Gson();
                    if (data.has("records")) {
                        // Gson needs the TypeToken subclass to know the list's element type.
                        // Without a "records" key the empty list created above is kept.
                        records2 = (ArrayList) gson.fromJson(data.getString("records"), new RecordBeanListType(this).getType());
                    }
                    if (this.trailerMode) {
                        // In trailer mode the old items are cleared first. If the required
                        // "trailers" array is then missing, the JSONException leaves the list
                        // empty.
                        this.fragment.adapter.clear();
                        JSONArray traills = data.getJSONArray("trailers");
                        ArrayList<Trailer> trailers = new ArrayList();
                        for (int i = 0; i < traills.length(); i++) {
                            Trailer trailer = new Trailer();
                            jsonObject = (JSONObject) traills.get(i);
                            trailer.setImgUrl(jsonObject.getString("imgUrl"));
                            trailer.setTitle(jsonObject.getString("title"));
                            trailer.setId(jsonObject.getInt("id"));
                            trailer.setType(jsonObject.getInt("type"));
                            // The type decides the payload: 0 keeps a page URL, 1 a Room parsed
                            // from "liveRoom", and 2 a RecordBean parsed from "recordInfo". Any
                            // other type is still added, with no payload.
                            switch (jsonObject.getInt("type")) {
                                case 0:
                                    trailer.setPageUrl(((JSONObject) traills.get(i)).getString("pageUrl"));
                                    break;
                                case 1:
                                    trailer.setObject((Room) gson.fromJson(jsonObject.getString("liveRoom"), Room.class));
                                    break;
                                case 2:
                                    trailer.setObject((RecordBean) gson.fromJson(jsonObject.getString("recordInfo"), RecordBean.class));
                                    break;
                                default:
                                    break;
                            }
                            trailers.add(trailer);
                        }
                        // The pager gets the new trailers and the indicator is sized to match; for
                        // example, three trailers give three indicator items.
                        this.fragment.pagerAdapter.setTrailers(trailers);
                        this.fragment.indicator.setItemDataSize(trailers.size());
                        this.fragment.adapter = null;
                        // A new adapter replaces the cleared one and is set on the list view
                        // before setData fills it with rooms and records.
                        this.fragment.adapter = new LiveRecordAdapter(this.fragment.getContext());
                        this.fragment.listView.setAdapter(this.fragment.adapter);
                        this.fragment.adapter.setData(rooms, records2);
                        return;
                    }
                    // Append mode keeps the existing rows and adds this reply's rooms and records
                    // after them.
                    this.fragment.adapter.addLiveRooms(rooms);
                    this.fragment.adapter.addRecords(records2);
                    return;
                }
                default:
                    // An error code shows the msg from the data object, and only while the
                    // fragment is visible.
                    if (this.fragment.isVisible()) {
                        ToastUtils.showToast(LiveAndRecordFragment.appContext, data.getString("msg"));
                    }
                    break;
            }
        } catch (JSONException e) {
            // A parse failure is only printed; no toast is shown, and the adapter keeps whatever
            // state it had reached.
            e.printStackTrace();
            this.fragment.isVisible();
        }
    }
}
