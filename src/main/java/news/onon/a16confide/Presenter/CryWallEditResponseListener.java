/*
 * Volley success callback for a submit request. It logs the body and reports success to the owning
 * SubmitPresenter's view only when the JSON "code" is 0; any other code is reported as a failure.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class CryWallEditResponseListener implements Response.Listener<JSONObject>{
    final SubmitPresenter owner;
    CryWallEditResponseListener(SubmitPresenter owner){
        this.owner = owner;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logVerbose("CryWallEditPresenter"+jsonObject.toString());
        try {
            int code = jsonObject.getInt("code");
            if(code==0){
                owner.view.onSubmitSuccess();
            }
            else{
                owner.view.onSubmitFailure();
            }

        } catch (JSONException e) {
            // A missing or non-integer "code" ends up here, so a malformed body is also reported
            // as a failure instead of getting no answer.
            e.printStackTrace();
            owner.view.onSubmitFailure();
        }
    }
}
