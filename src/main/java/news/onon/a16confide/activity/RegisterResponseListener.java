/*
 * Handles the reply to the register-code request. Code 0 reveals the code input, relabels and tags
 * the code button, and restarts the countdown runnable. Code 1003 shows the server's message, and
 * any other code is silently ignored.
 */
package news.onon.a16confide.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class RegisterResponseListener implements com.android.volley.Response.Listener
{
    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public void handleRegisterResult(JSONObject jsonObject)
    {
        DebugLog.logDebug("response===" + jsonObject);
        try
        {
            switch (jsonObject.getInt("code"))
            {
                case 0:
                    //success
                    activity.codeLayout.setVisibility(View.VISIBLE);
                    activity.codeButton.setText("快速注册");
                    // The tag is stored as a boxed Integer, so code that reads it must compare it
                    // as an Integer.
                    activity.codeButton.setTag(1);
                    // Removing pending posts first leaves only one scheduled run of the countdown
                    // runnable when success arrives more than once.
                    activity.handler.removeCallbacks(activity.countdownRunnable);
                    // A delay of 0 queues the runnable for the handler's next pass instead of
                    // running it inline.
                    activity.handler.postDelayed(activity.countdownRunnable, 0);
                    break;
                case 1003:
                    ToastUtils.showToast(activity.context, jsonObject.getString("msg"));
                    break;
            }

        }
        catch (JSONException e)
        {
            // Parse failures are only logged; the user sees no message.
            DebugLog.logDebug("JSONException===" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object o)
    {
        handleRegisterResult((JSONObject) o);
    }
}
