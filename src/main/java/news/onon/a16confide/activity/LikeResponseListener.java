/*
 * Processes the like reply. Code 0 sets the liked state in the view and on the record; when
 * likeCount is present it shows the count formatted and stores it on the record, and last it sets
 * the activity flag. Any other code, or a parse failure, resets the view to not-liked and shows a
 * toast.
 */
package news.onon.a16confide.activity;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LikeResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    LikeResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void handleLikeResult(JSONObject response)
    {
        DebugLog.logDebug(response.toString());
        try
        {
            switch (response.getInt("code"))
            {
                case 0:
                    // This is read before any state changes, so a missing data object throws
                    // straight into the catch and only the view is reset.
                    JSONObject jsonObject = response.getJSONObject("data");
                    ToastUtils.showToast(activity.context,"喜欢成功");
                    activity.updateLiked(true);
                    activity.record.setLiked(true);
                    if (jsonObject.has("likeCount"))
                    {
                        // likeCount is read twice: once to format it for the label through
                        // DensityUtil.formatCount, and once as the raw int for the record.
                        activity.likeCountView.setText(DensityUtil.formatCount(jsonObject.getInt("likeCount")));
                        activity.record.setLikecount(jsonObject.getInt("likeCount"));
                    }
                    // The activity flag is set after the count update, so a parse failure on
                    // likeCount leaves this flag unset while the record is already marked liked.
                    activity.liked = true;
                    break;
                default:
                    activity.updateLiked(false);
                    ToastUtils.showToast(activity.context,response.getString("msg"));
            }
        }
        catch (JSONException e)
        {
            // The catch is also reached when msg is missing in the default branch, so
            // updateLiked(false) can run twice; the second call sets the same state again.
            e.printStackTrace();
            ToastUtils.showToast(activity.context,"数据解析异常");
            activity.updateLiked(false);
        }
    }

    @Override
    public void onResponse(Object o)
    {
        handleLikeResult((JSONObject) o);
    }
}
