package news.onon.a16confide.tencent.callback;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * Listener for chat session events: messages and revocations, login and connection state, group
 * join and leave, members entering and leaving, the end of a recording, and results of send,
 * invite and kick requests.
 */
public interface ChatEventCallback {
    void onNewMessage(TIMMessage message);
    void onDisconnected();
    void onMessageRevoked(TIMMessage msg);
    void onMemberLeft(String identifier, String extra);
    void onRecordStopped(boolean success, List<String> recordFiles);
    void onKickResult(String uid, String errMsg);
    void onLogin();
    void onLogout();
    void onConnecting();
    void onConnected();
    void onNetworkChanged(boolean disconnect);
    void onGroupJoined(String groupId);
    void onGroupLeft(String groupId);
    void onSendResult(boolean success, String errMsg);
    void onInviteResult(String uid, String errMsg);
    void onMemberEntered(String identifier, TIMUserProfile profile);
    void onTimeout();
}
