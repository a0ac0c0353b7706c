/*
 * Response listener for requests whose reply is only written to the debug log; it changes nothing
 * on the activity.
 */
package news.onon.a16confide.activity;

import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class LogResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    LogResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void logResponse(JSONObject response)
    {
        DebugLog.logDebug("re-sp" + response);
    }

    @Override
    public void onResponse(Object o)
    {
        // The cast expects the request to deliver a JSONObject and throws ClassCastException for
        // any other type.
        logResponse((JSONObject) o);
    }
}
