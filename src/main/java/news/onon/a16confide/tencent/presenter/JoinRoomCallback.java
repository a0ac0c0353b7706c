/*
 * Result handler for joining a live room's IM chat room: success and error code 10013 mark
 * LiveRoomManager.imRoomReady and call onIMRoomJoined with the captured room id. Other errors show
 * a toast when the owner has a context, log the room id, description and code, then call
 * onIMRoomFailed.
 */
package news.onon.a16confide.tencent.presenter;

import android.util.Log;

import com.tencent.TIMCallBack;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class JoinRoomCallback implements TIMCallBack {
    final LiveRoomManager owner;
    final int roomId;
    JoinRoomCallback(LiveRoomManager owner, int roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }
    @Override
    public void onError(int code, String desc) {

        if (code == 10013){
            //错误码10013按加入成功处理
            Log.i("dami","joinLiveRoom joinIMChatRoom callback succ ");
            // Here onIMRoomJoined runs before the flag is set, the reverse of onSuccess, so code
            // reached from that call still sees the earlier imRoomReady value.
            owner.onIMRoomJoined(roomId);
            LiveRoomManager.imRoomReady = true;
        }else {
            if (owner.context != null) {
                // The 10010 case and the default show the same message, so the toast text does not
                // depend on the code.
                switch (code) {
                    case 10010:
                        ToastUtils.showToast(owner.context, "直播已经停止");
                        break;
                    default:
                        ToastUtils.showToast(owner.context, "直播已经停止");
                        break;
                }
            }

            // owner.liveRoom must be non-null here, or getLiveRoomId throws before onIMRoomFailed
            // is reached.
            DebugLog.logDebug("joinLiveRoom joinIMChatRoom callback succ " +
                    owner.liveRoom.getLiveRoomId() + desc+" " +code);
            owner.onIMRoomFailed();
        }
    }
    @Override
    public void onSuccess() {
        LiveRoomManager.imRoomReady = true;
        owner.onIMRoomJoined(roomId);
    }
}
