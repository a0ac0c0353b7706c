/*
 * Receives the Tencent share callbacks and shows a toast for success, failure or cancel.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.ToastUtils;

class ShareUiListener implements IUiListener
{
    final RecordReceiveActivity activity;


    ShareUiListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response)
    {
        ToastUtils.showToast(activity.context,"分享成功");
        // Only the complete callback calls reportShare, with 2 and the record id, so failed or
        // cancelled shares are not reported.
        activity.reportShare(2, activity.record.getId());
    }

    @Override
    public void onError(UiError tencentOpenError)
    {
        ToastUtils.showToast(activity.context,"分享失败");
    }

    @Override
    public void onCancel()
    {
        ToastUtils.showToast(activity.context,"分享取消");
    }
}
