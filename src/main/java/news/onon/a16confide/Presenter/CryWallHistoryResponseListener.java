/*
 * Volley success callback for a history request, carrying the op value given to loadHistory. A
 * "code" of 0 passes the "data" field as a string to parseHistory along with that op. Any other
 * code, or a missing field, makes the view show its empty state.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class CryWallHistoryResponseListener implements Response.Listener<JSONObject>{
    final CryWallHistoryPresenter owner;
    final int type;
    CryWallHistoryResponseListener(CryWallHistoryPresenter owner,int type){
        this.owner = owner;
        this.type = type;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logVerbose("CryWallHistoryPersenter" + jsonObject.toString());
        try {
            int code = jsonObject.getInt("code");
            if(code==0){
                String response = jsonObject.getString("data");
                owner.parseHistory(response,type);
            }
            else {
                owner.listener.showEmpty();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            owner.listener.showEmpty();
        }
    }
}
