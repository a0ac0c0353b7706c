package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

/**
 * Share callback that only logs cancel and error. Completion is the only outcome the user sees.
 */
class ShareCountUpdateListener implements IUiListener {
    final QingsuDetailsActivity activity;

    ShareCountUpdateListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("re-sp++++onCancel");
    }

    @Override
    public void onComplete(Object response) {
        DebugLog.logDebug("re-sp++++onComplete");
        ToastUtils.showToast(activity.context, "分享成功");
        if (activity.details != null) {
            // The local count goes up by one here, separately from the requestTopicState call
            // below. Before the details have loaded there is nothing to update.
            activity.details.setShareCount(activity.details.getShareCount() + 1);
            activity.requestTopicState(0, activity.details.getId());
        }
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug("re-sp++++onError");
    }
}
