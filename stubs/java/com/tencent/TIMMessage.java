// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import com.tencent.imcore.FriendProfile;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, sender, status and the conversation it lies in. */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender;
    boolean self;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    long timestamp = System.currentTimeMillis() / 1000;
    long uniqueId;
    TIMMessageOfflinePushSettings pushSettings;
    TIMMessagePriority priority = TIMMessagePriority.Normal;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    /** The element at i, or null past the end. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    /** The same on the sender's and the receivers' copies. */
    public long getMsgUniqueId() {
        return uniqueId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /** A profile holding only the sender's identifier. */
    public TIMUserProfile getSenderProfile() {
        FriendProfile p = new FriendProfile();
        p.setSIdentifier(sender);
        return new TIMUserProfile(p);
    }

    /** The sender's membership in the group of a group message, null otherwise. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (conversation == null || conversation.getType() != TIMConversationType.Group) {
            return null;
        }
        return ImLocalServer.member(conversation.getPeer(), sender);
    }

    public boolean isSelf() {
        return self;
    }

    /** Takes the message out of its conversation. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    /** Deletes the message from the local store; it then reads as HasDeleted. */
    public boolean DeleteFromStorage() {
        remove();
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        pushSettings = settings;
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    boolean pushEnabled() {
        return pushSettings == null || pushSettings.enabled;
    }

    /**
     * Marks the message as sent by sender into c: a new time and unique id, and its elements are
     * told. The caller sets the status.
     */
    void markSent(TIMConversation c, String sender) {
        conversation = c;
        this.sender = sender;
        self = true;
        timestamp = System.currentTimeMillis() / 1000;
        uniqueId = ImLocalServer.nextId();
        for (TIMElem e : elems) {
            e.onSent(this);
        }
    }

    /** The copy a receiver gets: same elements, sender, time and unique id. */
    TIMMessage copyFor(TIMConversation into) {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.conversation = into;
        copy.sender = sender;
        copy.self = false;
        copy.status = TIMMessageStatus.SendSucc;
        copy.timestamp = timestamp;
        copy.uniqueId = uniqueId;
        copy.pushSettings = pushSettings;
        copy.priority = priority;
        return copy;
    }
}
