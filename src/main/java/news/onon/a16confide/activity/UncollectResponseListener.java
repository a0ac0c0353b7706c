/*
 * Processes the server's reply to an uncollect request. Code 0 clears the collected state in the
 * view, the activity flag and the record, and copies a returned collect count onto the record. Any
 * other code, or unparsable JSON, sets the view back to collected and shows a toast.
 */
package news.onon.a16confide.activity;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class UncollectResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    UncollectResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void handleUncollectResult(JSONObject response)
    {
        DebugLog.logDebug(response.toString());
        try
        {
            // getInt throws JSONException when code is missing or not numeric, and that sends
            // control to the catch below.
            switch (response.getInt("code"))
            {
                case 0:
                    ToastUtils.showToast(activity.context,"取消收藏成功");
                    activity.updateCollected(false);
                    activity.collected = false;
                    activity.record.setCollected(false);
                    // This runs after the state has been cleared. If data is absent, getJSONObject
                    // throws and the catch sets only the view back to collected.
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (jsonObject.has("collectCount"))
                    {
                        activity.record.setCollectcount(jsonObject.getInt("collectCount"));
                    }
                    break;
                default:
                    activity.updateCollected(true);
                    // If msg is missing, getString throws, the catch repeats updateCollected(true)
                    // and the parse-error toast replaces the server message.
                    ToastUtils.showToast(activity.context,response.getString("msg"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            activity.updateCollected(true);
            ToastUtils.showToast(activity.context,"数据解析异常");
        }
    }

    @Override
    public void onResponse(Object o)
    {
        // The cast expects the request to deliver a JSONObject and throws ClassCastException for
        // any other type.
        handleUncollectResult((JSONObject) o);
    }
}
