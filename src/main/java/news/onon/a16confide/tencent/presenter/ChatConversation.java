package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.Observable;
import java.util.Observer;

import news.onon.a16confide.tencent.callback.MessageCallback;
import news.onon.a16confide.tencent.event.ImEventManager;

/**
 * 单聊会话：发消息、分页取历史、草稿、已读，并把这个会话的新消息交给界面。
 */
public class ChatConversation implements Observer {

    /** Messages fetched per history page. */
    private static final int PAGE_SIZE = 20;

    MessageCallback view;
    /** Set while a history page is being fetched, so pulls do not overlap. */
    boolean isGettingMessage = false;
    private final TIMConversation conversation;

    public ChatConversation(MessageCallback view, String peer, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, peer);
    }

    /**
     * Starts listening for new messages, loads the newest page and hands any saved draft to the
     * view.
     */
    public void start() {
        ImEventManager.getInstance().addObserver(this);
        loadMessages(null);
        TIMMessageDraft draft = conversation.getDraft();
        if (draft != null) {
            view.onDraft(draft);
        }
    }

    public void load() {
        start();
    }

    public void stop() {
        ImEventManager.getInstance().deleteObserver(this);
    }

    /**
     * The page of messages older than last (the newest page when last is null), newest first,
     * goes to view.onMessages.
     */
    public void loadMessages(TIMMessage last) {
        if (isGettingMessage) {
            return;
        }
        isGettingMessage = true;
        conversation.getMessage(PAGE_SIZE, last, new GetMessageCallback(this));
    }

    /**
     * The message is shown at once (status Sending); ChatSendCallback refreshes it when the send
     * completes.
     */
    public void sendMessage(TIMMessage message) {
        conversation.sendMessage(message, new ChatSendCallback(this));
        view.onMessage(message);
    }

    public void readMessages() {
        conversation.setReadMessage();
    }

    /**
     * Keeps the message's elements as the conversation draft; null clears it.
     */
    public void saveDraft(TIMMessage message) {
        if (message == null) {
            conversation.setDraft(null);
            return;
        }
        TIMMessageDraft draft = new TIMMessageDraft();
        for (int i = 0; i < message.getElementCount(); i++) {
            draft.addElem(message.getElement(i));
        }
        conversation.setDraft(draft);
    }

    /**
     * New messages of this conversation reach the view; null (a send finished) only refreshes it.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ImEventManager) {
            TIMMessage message = (TIMMessage) data;
            if (message == null) {
                view.onMessage(null);
            } else if (message.getConversation() != null
                    && message.getConversation().getType() == conversation.getType()
                    && message.getConversation().getPeer().equals(conversation.getPeer())) {
                view.onMessage(message);
            }
        }
    }
}
