/*
 * Handles the unfollow reply. It first makes the follow button clickable again. On code 0 it
 * clears the followed state on the activity and the record and returns the button to its
 * unselected follow label; other codes show the server's message.
 */
package news.onon.a16confide.activity;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class UnfollowResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    UnfollowResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void handleUnfollowResult(JSONObject jsonObject)
    {
        DebugLog.logDebug("response==" + jsonObject);
        // This happens before parsing, so the button becomes clickable again even when the JSON
        // cannot be read.
        activity.followButton.setClickable(true);
        try
        {
            switch (jsonObject.getInt("code"))
            {
                case 0:
                    activity.followed = false;
                    ToastUtils.showToast(activity.context,"取消关注成功");
                    activity.record.setFollowed(false);
                    activity.followButton.setSelected(false);
                    activity.followButton.setText("+关注");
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
        handleUnfollowResult((JSONObject) o);
    }
}
