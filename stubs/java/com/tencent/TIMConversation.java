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
        msg.conversation = this;
        msg.sender = owner;
        msg.self = true;
        msg.status = TIMMessageStatus.Sending;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.uniqueId = ImLocalServer.nextId();
        for (TIMElem e : msg.elems) {
            e.onSent(msg);
        }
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
        final List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) end = messages.size();
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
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
        List<TIMMessage> last = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && last.size() < count; i--) {
            last.add(messages.get(i));
        }
        return last;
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

    public synchronized boolean hasDraft() {
        return draft != null;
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
