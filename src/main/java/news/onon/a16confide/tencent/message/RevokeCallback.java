/*
 * Completion of a revoke send. On success it deletes the revoked entry through the popup listener,
 * then passes the sent message to ImEventManager as a new message. Errors are ignored.
 */
package news.onon.a16confide.tencent.message;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import news.onon.a16confide.tencent.event.ImEventManager;

class RevokeCallback implements TIMValueCallBack {
    final PopupMenuListener owner;

    RevokeCallback(PopupMenuListener popupMenuListener) {
        this.owner=popupMenuListener;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(Object o) {
        owner.onDelete();
        ImEventManager.getInstance().onNewMessage((TIMMessage) o);
    }
}
