package news.onon.a16confide.tencent.message;

import android.content.Context;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;

import java.util.List;

import news.onon.a16confide.beans.MyFriendBean;

/**
 * 会话列表的一项：一个IM会话、它的对方资料、未读数和最后一条消息。按最后消息时间倒序排序。
 */
public class ConversationItem extends MessageItem {

    private final TIMConversation conversation;
    private MyFriendBean friend;

    public ConversationItem(TIMConversation conversation) {
        this.conversation = conversation;
        peerId = conversation.getPeer();
        conversationType = conversation.getType();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getPeer() {
        return peerId;
    }

    public String getIdentifier() {
        return peerId;
    }

    public MyFriendBean getFriend() {
        return friend;
    }

    public void setFriend(MyFriendBean friend) {
        this.friend = friend;
    }

    /** The peer's avatar url, null without a friend profile. */
    public String getFaceUrl() {
        return friend == null ? null : friend.getHeadImgUrl();
    }

    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    private TIMMessage lastMessage() {
        List<TIMMessage> last = conversation.getLastMsgs(1);
        return last.isEmpty() ? null : last.get(0);
    }

    /** Seconds of the last message, 0 when there is none. */
    @Override
    public long getTimestamp() {
        TIMMessage last = lastMessage();
        return last == null ? 0 : last.timestamp();
    }

    public long getLastMessageTime() {
        return getTimestamp();
    }

    /** The last message's summary, null when there is none. */
    public String getLastMessageSummary(Context context) {
        TIMMessage last = lastMessage();
        return last == null ? null : ChatMessageConverter.convert(last).getSummary();
    }

    public String getSummary(Context context) {
        return getLastMessageSummary(context);
    }

    public String getDisplayName(Context context) {
        return getLastMessageSummary(context);
    }
}
