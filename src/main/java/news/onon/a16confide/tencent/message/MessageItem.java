/*
 * Base for conversation items that sort newest first and are identified by peer and conversation
 * type. compareTo ranks items by getTimestamp in descending order. equals and hashCode ignore
 * time, so two items with the same peer and type are equal even when their timestamps differ.
 */
package news.onon.a16confide.tencent.message;

import com.tencent.TIMConversationType;

/**
 * 按时间倒序排序的基类
 */
public abstract class MessageItem implements Comparable {

    protected String peerId;

    protected TIMConversationType conversationType;

    public abstract long getTimestamp();

    public String getPeerId() {
        return peerId;
    }// end getPeerId

    @Override
    public int compareTo(Object another) {
        if (!(another instanceof MessageItem)) {
            throw new ClassCastException();
        }
        MessageItem item = (MessageItem) another;
        // Only the sign of the difference is used. For example, if this item is at 100 and another
        // is at 200, diff is 100 and the result is 1, so this item sorts after the newer one.
        long diff = item.getTimestamp() - getTimestamp();
        return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
    }// end compareTo

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            MessageItem item = (MessageItem) obj;
            if (!peerId.equals(item.peerId)) {
                return false;
            }
            if (conversationType != item.conversationType) {
                return false;
            }
            return true;
        }
    }// end equals

    @Override
    public int hashCode() {
        // A null peerId throws here and in equals; a null conversationType throws only here.
        return peerId.hashCode() * 31 + conversationType.hashCode();
    }// end hashCode
}
