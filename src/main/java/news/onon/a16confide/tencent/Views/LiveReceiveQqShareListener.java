/*
 * QQ share listener that shows the user a toast for each outcome. On success it also calls
 * likeRoom with 1 and the current room's live room id, so activity.room must already be set.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.ToastUtils;

 class LiveReceiveQqShareListener implements IUiListener {
     final LiveReceiveActivity activity;

     LiveReceiveQqShareListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.showToast(activity.context,"分享成功");
        activity.likeRoom(1, activity. room.getLiveRoomId());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(activity.context,"分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context,"分享取消");
    }
}
