/*
 * Handles a pull-up page of records for PersonLiveFragment. Code 0 parses the data string with
 * Gson into a RecordBean list and passes it to appendRecords. Any other code, or a JSON failure,
 * calls refreshList instead.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DebugLog;

class RecordListResponseListener implements com.android.volley.Response.Listener {
    final PersonLiveFragment fragment;

    RecordListResponseListener(PersonLiveFragment personLiveFragment) {
        this.fragment = personLiveFragment;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose("PersonLiveFragment上拉加载" + response.toString());
        try {
            int code = response.getInt("code");
            if (code == 0) {
                Gson gson = new Gson();
                String dataStr = response.getString("data");
                // RecordListTypeToken carries the List<RecordBean> type so that Gson can build
                // typed list elements.
                List<RecordBean> recordBeen = gson.fromJson(dataStr, new RecordListTypeToken(this).getType());
                fragment.appendRecords(recordBeen);
            } else {
                fragment.refreshList();
            }
        } catch (JSONException e) {
            fragment.refreshList();
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
