/*
 * Share outcome listener that shows a toast for cancel, success and error alike. Only success also
 * reports the share, with type 0, for currentConfide's id.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class PersonShareListenerAlt implements IUiListener {
    final PersonActivity activity;

    PersonShareListenerAlt(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(this.activity.context, "分享取消");
    }

    @Override
    public void onComplete(Object object) {
        DebugLog.logDebug("re-sp++++onComplete");
        ToastUtils.showToast(this.activity.context, "分享成功");
        // currentConfide is set by onItemShare before the share dialog opens. ShareCountListener
        // clears it after a code 0 reply.
        this.activity.reportShare(0, this.activity.currentConfide.getId());
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(this.activity.context, "分享失败");
    }
}
