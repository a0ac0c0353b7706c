/*
 * Result handler for a member leaving the IM chat room: both outcomes call
 * liveCallback.onLeaveRoomResult with the stored "user-status" preference and true when
 * liveCallback is set, but only success clears LiveRoomManager.imRoomReady.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMCallBack;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class QuitMemberCallback implements TIMCallBack {
    final LiveRoomManager owner;
    QuitMemberCallback(LiveRoomManager owner) {
        this.owner = owner;
    }
    @Override
    public void onError(int code, String desc) {
        DebugLog.logDebug(code+" mem  imchatroom  quite error"+desc);
        // An error leaves imRoomReady unchanged, yet the reported result is the same true as on
        // success.
        if (owner.liveCallback != null) {
            owner.liveCallback.onLeaveRoomResult(
                    SharedPrefs.getInt2(owner.context, "user-status"), true,null);
        }

    }
    @Override
    public void onSuccess() {
        DebugLog.logDebug(" mem  imchatroom  quite onSuccess");
        LiveRoomManager.imRoomReady = false;
        if (owner.liveCallback != null) {
            owner.liveCallback.onLeaveRoomResult(
                    SharedPrefs.getInt2(owner.context, "user-status"), true,null);
        }
    }
}
