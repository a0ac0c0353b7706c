/*
 * Result handler for creating the IM chat room of a live room: success and the single error code
 * 10025 both set the static LiveRoomManager.imRoomReady flag and call onChatRoomReady with the
 * room id captured at construction, while every other error calls onIMRoomFailed.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMValueCallBack;

import news.onon.a16confide.utils.DebugLog;

class ChatRoomCreateCallback implements TIMValueCallBack {
    final LiveRoomManager owner;
    final int roomId;
    ChatRoomCreateCallback(LiveRoomManager owner, int roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }
    @Override
    public void onError(int code, String desc) {
        if (code == 10025){
            //错误码10025按创建成功处理
            LiveRoomManager.imRoomReady = true;
            owner.onChatRoomReady(roomId);
        }else {
            DebugLog.logDebug("--start--createIMChatRoom--onError");
            owner.onIMRoomFailed();
        }
    }
    @Override
    public void onSuccess(Object data) {
        // The SDK passes an untyped Object; the cast expects a String, and any other type throws
        // ClassCastException here.
        onChatRoomCreated((String) data);
    }

    public void onChatRoomCreated(String groupId) {
        LiveRoomManager.imRoomReady = true;
        DebugLog.logDebug("--start--createIMChatRoom--onError");
        owner.onChatRoomReady(roomId);
    }
}
