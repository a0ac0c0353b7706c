/*
 * Stores the message settings returned by LoginPresenter.loadMessageSettings into SharedPrefs
 * under three keys. Only code 0 writes anything; other codes and parse errors leave the stored
 * values as they were.
 */
package news.onon.a16confide.Presenter;

import static news.onon.a16confide.Constants.allowSeeFollowKey;
import static news.onon.a16confide.Constants.receiveMsgKey;
import static news.onon.a16confide.Constants.rejectStrangerKey;

import android.content.Context;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class MessageSettingsResponseListener implements Response.Listener {
    final LoginPresenter presenter;
    /**
     * The context passed to loadMessageSettings, used for every write instead of the presenter's
     * own.
     */
    final Context context;

    MessageSettingsResponseListener(LoginPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse( JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // All three flags are read before any write, so a missing or non-boolean field
                // throws and nothing is stored.
                boolean allowMsg = response.getJSONObject("data").getBoolean("acceptNewMessage");
                boolean allowStrangerViewFollow = response.getJSONObject("data").getBoolean("allowStrangerViewFollow");
                boolean rejectStranger = !response.getJSONObject("data").getBoolean("acceptMessageFromStranger");
                SharedPrefs.putBoolean2(this.context, receiveMsgKey, Boolean.valueOf(allowMsg));
                SharedPrefs.putBoolean2(this.context, allowSeeFollowKey, Boolean.valueOf(allowStrangerViewFollow));
                // rejectStrangerKey receives the opposite of acceptMessageFromStranger.
                SharedPrefs.putBoolean2(this.context, rejectStrangerKey, Boolean.valueOf(rejectStranger));
                // Logs the accept value again. For example, acceptMessageFromStranger false gives
                // rejectStranger true and logs false.
                DebugLog.logVerbose("????????是否接受陌生人私信" + !rejectStranger);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
