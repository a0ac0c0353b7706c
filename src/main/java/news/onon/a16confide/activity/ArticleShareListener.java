/*
 * Reports the result of a QQ share with one toast per outcome (cancelled, succeeded or failed) on
 * the article activity's context. Success is also written to the debug log.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class ArticleShareListener implements IUiListener {
    final ArticleActivity activity;

    ArticleShareListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context, "分享取消");
    }

    @Override
    public void onComplete(Object arg0) {
        ToastUtils.showToast(activity.context, "分享成功");
        DebugLog.logDebug("re-sp++++onComplete");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(activity.context, "分享失败");
    }
}
