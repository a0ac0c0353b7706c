/*
 * Volley success callback for the wall list. A "code" of 0 hands the "data" string to the
 * presenter's parseList. Any other code, or a body missing "code" or "data", makes the view show
 * the empty wall.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class CryWallResponseListener implements Response.Listener<JSONObject>{
    final CryWallPresenter owner;
    CryWallResponseListener(CryWallPresenter owner){
        this.owner = owner;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logVerbose(owner.tag + jsonObject.toString());
        try {
            int code = jsonObject.getInt("code");
            if(code==0){
                String response = jsonObject.getString("data");
                owner.parseList(response);
            }
            else {
                owner.listener.showEmptyCryWall();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            owner.listener.showEmptyCryWall();
        }
    }
}
