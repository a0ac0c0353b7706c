/*
 * Receives a batch of loaded messages for ChatConversation. Either outcome clears isGettingMessage
 * first; success then hands the list to the view's onMessages, and failure calls the view's
 * onRefresh.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

import news.onon.a16confide.utils.DebugLog;

class GetMessageCallback implements TIMValueCallBack {
    final ChatConversation chatPresenter;

    GetMessageCallback(ChatConversation chatPresenter) {
        this.chatPresenter = chatPresenter;
    }

    public void onMessagesLoaded(List<TIMMessage> list){
        this.chatPresenter.isGettingMessage = false;
        this.chatPresenter.view.onMessages(list);
        DebugLog.logVerbose("ChatPresenter 获得消息成功getMessage" + list.size());

    }

    public void onError(int i, String s) {
        this.chatPresenter.isGettingMessage = false;
        this.chatPresenter.view.onRefresh();
        DebugLog.logVerbose("ChatPresenter 获得消息失败getMessage");
    }

    /**
     * The SDK delivers the list as an Object, cast unchecked to List<TIMMessage>.
     */
    public void onSuccess(Object obj) {
        onMessagesLoaded((List<TIMMessage>)obj);
    }
}
