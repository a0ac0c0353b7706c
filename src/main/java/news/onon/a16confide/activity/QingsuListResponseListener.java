/*
 * Parses a page of entries for MyQingsuActivity. When "code" is 0, "data" is read as text and Gson
 * turns it into an ArrayList of QingSuListBean, using QingsuTypeToken for the element type. The
 * list goes to onDataLoaded with a flag that is true only when type is 1. Any other code, or a
 * JSON failure, calls onLoadDone.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.DebugLog;

class QingsuListResponseListener implements Response.Listener<JSONObject> {
    final MyQingsuActivity activity;
    final int type;
    QingsuListResponseListener(MyQingsuActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleQingsuList(response);
    }
    public void handleQingsuList(JSONObject response) {
        DebugLog.logVerbose("MyQingsuActivity" + response.toString());
        try {
            if (response.getInt("code") == 0) {
                // org.json's getString returns an array value as its JSON text, which Gson then
                // parses.
                String responseData = response.getString("data");
                Gson gson = new Gson();
                ArrayList<QingSuListBean> temp = gson.fromJson(responseData, (new QingsuTypeToken(this)).getType());
                // A JSON null "data" makes Gson return null, and size() then throws
                // NullPointerException, which this catch does not handle.
                DebugLog.logVerbose("MyQingsuActivity" + temp.size());
                activity.onDataLoaded(temp, type == 1);
            } else {
                activity.onLoadDone();
            }
        } catch (JSONException e) {
            activity.onLoadDone();
            e.printStackTrace();
        }
    }
}
