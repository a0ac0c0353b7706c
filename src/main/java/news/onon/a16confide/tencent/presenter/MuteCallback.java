/*
 * Completes a member-silencing request. On success it shows a toast, sends group command 6 naming
 * the user, and, if a room listener is set, tells it which member of which group was silenced;
 * errors are ignored.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMCallBack;

import news.onon.a16confide.utils.ToastUtils;

class MuteCallback implements TIMCallBack {
    final AvController presenter;
    final String userId;
    final String groupId;

    MuteCallback(AvController presenter, String userId, String groupId) {
        this.presenter = presenter;
        this.userId = userId;
        this.groupId = groupId;
    }

    public void onError(int code, String message) {
    }

    public void onSuccess() {
        ToastUtils.showToast(this.presenter.context, "禁言成功");
        this.presenter.sendGroupCmd(6, this.userId);
        if(this.presenter.roomListener != null) {
            this.presenter.roomListener.onMemberSilenced(this.groupId, this.userId);
        }

    }
}
