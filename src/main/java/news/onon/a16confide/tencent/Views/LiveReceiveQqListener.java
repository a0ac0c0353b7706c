/*
 * QQ share listener for LiveReceiveActivity. A completed share toasts success and reports it
 * through likeRoom, passing 1 and the room's live room id. Errors and cancels are only logged.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

 class LiveReceiveQqListener implements IUiListener {
     final LiveReceiveActivity activity;

     LiveReceiveQqListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        DebugLog.logDebug("re-sp--qq---");
        ToastUtils.showToast(activity.context,"分享成功");
        // activity.room must already be set when a share completes, because its id is read here.
        activity.likeRoom(1, activity. room.getLiveRoomId());
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug(("onError=="+uiError));
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug(("onCancel=="));
    }
}
