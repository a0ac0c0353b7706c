// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's conversation with one peer (C2C) or group. It keeps the messages sent
 * into it, the unread count and a draft.
 */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The identifier of the account this conversation belongs to (the SDK's spelling). */
    public String getIdentifer() {
        return owner;
    }

    /**
     * Sends msg: it is added at once with status Sending; on the main looper it becomes SendSucc,
     * reaches the peer (or the other group members) and cb.onSuccess gets it.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        int code = 0;
        String desc = null;
        if (!owner.equals(TIMManager.getInstance().getLoginUser())) {
            code = 6014;
            desc = "not logged in";
        } else if (type == TIMConversationType.Group) {
            TIMGroupMemberInfo me = ImLocalServer.member(peer, owner);
            if (!ImLocalServer.groupExists(peer)) {
                code = 10010;
                desc = "group does not exist";
            } else if (me == null) {
                code = 10007;
                desc = "not a group member";
            } else if (me.getSilenceSeconds() > 0) {
                code = 10017;
                desc = "silenced in this group";
            }
        }
        if (code != 0) {
            msg.status = TIMMessageStatus.SendFail;
            final int c = code;
            final String d = desc;
            ImLocalServer.post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(c, d);
                }
            });
            return;
        }
        synchronized (this) {
            messages.remove(msg);
            messages.add(msg);
        }
        msg.status = TIMMessageStatus.Sending;
        msg.markSent(this, owner);
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                msg.status = TIMMessageStatus.SendSucc;
                ImLocalServer.deliver(msg, type, peer);
                if (cb != null) cb.onSuccess(msg);
            }
        });
    }

    /**
     * Up to count messages older than lastMsg (the newest when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> page;
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) end = messages.size();
            page = newestFirst(end, count);
        }
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(page);
            }
        });
    }

    /** The newest count messages, newest first. */
    public synchronized List<TIMMessage> getLastMsgs(long count) {
        return newestFirst(messages.size(), count);
    }

    /** Up to count of the messages before index end, newest first; the caller holds the lock. */
    private List<TIMMessage> newestFirst(int end, long count) {
        List<TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(messages.get(i));
        }
        return list;
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    /** Marks every message read. */
    public synchronized void setReadMessage() {
        unread = 0;
    }

    /** Keeps draft on the conversation; null clears it. */
    public synchronized void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public synchronized TIMMessageDraft getDraft() {
        return draft;
    }

    synchronized void receive(TIMMessage msg) {
        messages.add(msg);
        unread++;
    }

    synchronized boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }

    synchronized boolean isEmpty() {
        return messages.isEmpty();
    }
}
