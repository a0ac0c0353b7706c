/*
 * Callback that delivers a single message, one friend bean, or a whole list of conversation items
 * to its implementer.
 */
package news.onon.a16confide.tencent.callback;

import com.tencent.TIMMessage;

import java.util.List;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.message.ConversationItem;

public interface ConversationCallback {
    void onMessage(TIMMessage message);
    void onFriend(MyFriendBean friend);
    void onConversations(List<ConversationItem> conversations);
}
