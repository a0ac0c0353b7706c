/*
 * Processes the server's reply to a collect request. Code 0 marks the item as collected in the
 * view, in the activity flag and on the record, and copies a returned collect count onto the
 * record. Any other code, or JSON that cannot be parsed, resets the view to not-collected and
 * shows a toast.
 */
package news.onon.a16confide.activity;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class CollectResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    CollectResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void handleCollectResult(JSONObject response)
    {
        DebugLog.logDebug(response.toString());
        try
        {
            // getInt throws JSONException when code is missing or not numeric, and that sends
            // control to the catch below.
            switch (response.getInt("code"))
            {
                case 0:
                    ToastUtils.showToast(activity.context,"收藏成功");
                    activity.updateCollected(true);
                    activity.collected = true;
                    activity.record.setCollected(true);
                    // This runs after the view, the flag and the record are already set to
                    // collected. If data is absent, getJSONObject throws and the catch resets only
                    // the view.
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (jsonObject.has("collectCount"))
                    {
                        activity.record.setCollectcount(jsonObject.getInt("collectCount"));
                    }
                    break;
                default:
                    activity.updateCollected(false);
                    // The server's msg text is shown as it is. If msg is missing, getString
                    // throws, the catch runs updateCollected(false) a second time and the
                    // parse-error toast is shown instead.
                    ToastUtils.showToast(activity.context,response.getString("msg"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            activity.updateCollected(false);
            ToastUtils.showToast(activity.context,"数据解析异常");
        }
    }

    @Override
    public void onResponse(Object o)
    {
        // Volley hands over a raw Object. The cast expects the request to deliver a JSONObject and
        // throws ClassCastException otherwise.
        handleCollectResult((JSONObject) o);
    }
}
