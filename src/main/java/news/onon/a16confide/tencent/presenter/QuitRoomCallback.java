/*
 * Result handler for leaving the IM chat room: on success it clears LiveRoomManager.imRoomReady
 * and reports true to liveCallback.onLeaveRoomResult, and on error it reports false and leaves the
 * flag as it was. Both pass the stored "user-status" preference and a null third argument.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMCallBack;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class QuitRoomCallback implements TIMCallBack {
    final LiveRoomManager owner;
    QuitRoomCallback(LiveRoomManager owner) {
        this.owner = owner;
    }
    @Override
    public void onError(int code, String desc) {
        DebugLog.logDebug("imchatroom  quite error");
        if (owner.liveCallback != null) {
            owner.liveCallback.onLeaveRoomResult(
                    SharedPrefs.getInt2(owner.context, "user-status"), false,null);
        }
    }
    @Override
    public void onSuccess() {
        DebugLog.logDebug("imchatroom  quite onSuccess");
        LiveRoomManager.imRoomReady = false;
        if (owner.liveCallback != null) {
            owner.liveCallback.onLeaveRoomResult(
                    SharedPrefs.getInt2(owner.context, "user-status"), true,null);
        }
    }
}
