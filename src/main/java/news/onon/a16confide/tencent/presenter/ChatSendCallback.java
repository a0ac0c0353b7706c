/*
 * Receives the result of sending a chat message through the IM SDK. Success and failure both post
 * a null message to ImEventManager, so ConversationPresenter.update hands null to its view's
 * onMessage either way, and each outcome is logged.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import news.onon.a16confide.tencent.event.ImEventManager;
import news.onon.a16confide.utils.DebugLog;

class ChatSendCallback implements TIMValueCallBack {
    final ChatConversation chatPresenter;

    ChatSendCallback(ChatConversation chatPresenter) {
        this.chatPresenter = chatPresenter;
    }

    public void onChatSent(TIMMessage message){
        DebugLog.logVerbose("Chatpresenter---------MsgUniqueId" +message.getMsgUniqueId());
        ImEventManager.getInstance().onNewMessage((TIMMessage)null);
        DebugLog.logVerbose("Chatpresenter消息发送成功");
    }

    public void onError(int i, String s) {
        ImEventManager.getInstance().onNewMessage((TIMMessage)null);
        DebugLog.logVerbose("Chatpresenter消息发送失败" + i+s);
    }

    /**
     * The SDK hands back the sent TIMMessage as an Object.
     */
    public void onSuccess(Object obj) {
        onChatSent((TIMMessage)obj);
    }
}
