package news.onon.a16confide.tencent.callback;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * Listener for chat session events: messages and revocations, login and connection state, group
 * join and leave, and results of send, invite and kick requests.
 */
public interface ChatEventCallback {
    void onNewMessage(TIMMessage message);
    void onDisconnected();
    void onMessageRevoked(TIMMessage msg);
    void onNameChanged(String groupId, String name);
    void onMembersResult(boolean success, List<String> members);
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
    void onProfileUpdated(String uid, TIMUserProfile profile);
    void onTimeout();
}
