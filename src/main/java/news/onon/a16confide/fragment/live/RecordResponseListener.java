/*
 * Parses the record-list reply. On code 0, Gson turns the data text into RecordBean objects, which
 * replace or extend the adapter according to the refresh flag. The code 0 path, other codes and
 * JSONException each end the refresh animation.
 */
package news.onon.a16confide.fragment.live;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class RecordResponseListener
        implements Response.Listener {
    final RecordFragment fragment;
    final boolean refresh;

    RecordResponseListener(RecordFragment recordfragment, boolean flag) {
        fragment = recordfragment;
        refresh = flag;
    }

    public void handleResponse(JSONObject jsonobject) {
        DebugLog.logDebug(jsonobject.toString());
        try {
            String s;
            switch (jsonobject.getInt("code")) {
                case 0:
                    // getString returns the data array as JSON text, which Gson then parses.
                    s = jsonobject.getString("data");
                    // The TypeToken supplies the generic list type; Gson builds an ArrayList for a
                    // List target by default, which the cast relies on.
                    ArrayList<RecordBean> list = (new Gson()).fromJson(s, new RecordListTypeToken(this).getType());
                    if (refresh)
                        fragment.adapter.setRecords(list);
                    else
                        fragment.adapter.addRecords(list);
                    // Ends the animation only after the adapter holds the new rows.
                    fragment.listView.onRefreshComplete();
                    break;
                default:
                    fragment.listView.onRefreshComplete();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.listView.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(Object obj) {
        // The cast needs the request to deliver a JSONObject, or it throws ClassCastException.
        handleResponse((JSONObject) obj);
    }
}
