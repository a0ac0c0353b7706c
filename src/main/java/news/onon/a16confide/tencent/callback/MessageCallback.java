/*
 * Callback delivering one message, a message draft, a batch of messages, or a bare refresh signal.
 */
package news.onon.a16confide.tencent.callback;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface MessageCallback {
    void onMessage(TIMMessage message);
    void onDraft(TIMMessageDraft draft);

    void onMessages(List<TIMMessage> messages);
    void onRefresh();
}
