/*
 * Processes the unlike reply. Code 0 clears the liked state in the view, the activity flag and the
 * record; when likeCount is present it shows the count formatted and stores it on the record. Any
 * other code, or a parse failure, sets the view back to liked and shows a toast.
 */
package news.onon.a16confide.activity;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class UnlikeResponseListener implements com.android.volley.Response.Listener
{
    final RecordReceiveActivity activity;


    UnlikeResponseListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    public void handleUnlikeResult(JSONObject response)
    {
        DebugLog.logDebug(response.toString());
        try
        {
            switch (response.getInt("code"))
            {
                case 0:
                    // The success toast comes before data is read, so if data is missing the user
                    // sees this toast followed by the parse-error toast.
                    ToastUtils.showToast(activity.context,"取消喜欢成功");
                    // If data is absent, getJSONObject throws here before any state changes, so
                    // only the view is set back to liked.
                    JSONObject jsonObject = response.getJSONObject("data");
                    activity.updateLiked(false);
                    activity.liked = false;
                    activity.record.setLiked(false);
                    if (jsonObject.has("likeCount"))
                    {
                        // likeCount is read twice: once to format it for the label through
                        // DensityUtil.formatCount, and once as the raw int for the record.
                        activity.likeCountView.setText(DensityUtil.formatCount(jsonObject.getInt("likeCount")));
                        activity.record.setLikecount(jsonObject.getInt("likeCount"));
                    }
                    break;
                default:
                    activity.updateLiked(true);
                    ToastUtils.showToast(activity.context,response.getString("msg"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The catch is also reached when msg is missing in the default branch, so
            // updateLiked(true) can run twice; the second call sets the same state again.
            activity.updateLiked(true);
            ToastUtils.showToast(activity.context,"数据解析异常");
        }
    }

    @Override
    public void onResponse(Object o)
    {
        // The cast expects the request to deliver a JSONObject and throws ClassCastException for
        // any other type.
        handleUnlikeResult((JSONObject) o);
    }
}
