/*
 * Handles the follow reply. It first makes the follow button clickable again. On code 0 it records
 * the followed state on the activity and the record and switches the button to its selected,
 * followed label; other codes show the server's message.
 */
package news.onon.a16confide.activity;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class FollowResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    FollowResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void handleFollowResult(JSONObject jsonObject)
    {
        // This happens before parsing, so the button becomes clickable again even when the JSON
        // cannot be read.
        activity.followButton.setClickable(true);
        DebugLog.logDebug("response==" + jsonObject);
        try
        {
            switch (jsonObject.getInt("code"))
            {
                case 0:
                    activity.followed = true;
                    ToastUtils.showToast(activity.context,"关注主播成功");
                    activity.followButton.setSelected(true);
                    activity.followButton.setText("已关注");
                    activity.record.setFollowed(true);
                    break;
                default:
                    ToastUtils.showToast(activity.context,jsonObject.getString("msg"));
            }

        }
        catch (JSONException e)
        {
            // A parse failure is only printed. No toast is shown and the follow state stays
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object o)
    {
        handleFollowResult((JSONObject) o);
    }
}
