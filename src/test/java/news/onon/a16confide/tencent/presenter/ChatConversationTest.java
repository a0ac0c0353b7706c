/*
 * Drives ChatConversation against the in-process IM server, without the app backend. setUp resets
 * the server, initialises TIMManager, registers ImEventManager as the message listener, and logs
 * in as U1. The nested View records everything the presenter pushes through MessageCallback. The
 * single test walks through sending, receiving, read marks, history loading and drafts, then logs
 * in as U2 to check the peer's copy. Results arrive on the main looper, so each step idles it
 * before asserting.
 */
package news.onon.a16confide.tencent.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ImLocalServer;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.tencent.callback.MessageCallback;
import news.onon.a16confide.tencent.event.ImEventManager;

/** One-to-one chat through ChatConversation on the in-process IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    /**
     * shown keeps pushed messages in order, null refresh entries included. page holds the last
     * loaded history, and draft holds the last draft delivered.
     */
    static class View implements MessageCallback {
        final List<TIMMessage> shown = new ArrayList<>();
        List<TIMMessage> page;
        TIMMessageDraft draft;

        public void onMessage(TIMMessage message) { shown.add(message); }
        public void onDraft(TIMMessageDraft d) { draft = d; }
        public void onMessages(List<TIMMessage> messages) { page = messages; }
        public void onRefresh() { }
    }

    private void login(String id) {
        TIMUser user = new TIMUser();
        user.setIdentifier(id);
        TIMManager.getInstance().login(1400021809, user, "sig", new TIMCallBack() {
            public void onError(int code, String desc) { }
            public void onSuccess() { }
        });
        // The login callback is posted, so idling the looper completes login before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        ImLocalServer.reset();
        TIMManager.getInstance().init(RuntimeEnvironment.getApplication());
        // ImEventManager is registered so that IM message events reach it, the path incoming
        // messages take to ChatConversation here.
        TIMManager.getInstance().addMessageListener(ImEventManager.getInstance());
        login("U1");
    }

    @Test
    public void sendReceiveHistoryAndDraft() {
        View view = new View();
        ChatConversation chat = new ChatConversation(view, "U2", TIMConversationType.C2C);
        chat.start();
        TIMMessage sent = ImTestSupport.text("hi");
        chat.sendMessage(sent);
        // Right after sendMessage the status is still Sending; it only becomes SendSucc once the
        // looper runs the result.
        assertEquals(TIMMessageStatus.Sending, sent.status());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TIMMessageStatus.SendSucc, sent.status());
        assertEquals(sent, view.shown.get(0));
        assertNull(view.shown.get(1)); // send finished: refresh only

        ImLocalServer.sendFrom("U2", TIMConversationType.C2C, "U1", ImTestSupport.text("hello"));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 because shown already holds the sent message and the null refresh entry.
        TIMMessage got = view.shown.get(2);
        assertEquals("U2", got.getSender());
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "U2");
        assertEquals(1, conv.getUnreadMessageNum());
        // Read marks apply at once; the assertion follows without idling the looper.
        chat.readMessages();
        assertEquals(0, conv.getUnreadMessageNum());

        // With a null argument the newest messages are loaded: the received reply and the sent
        // text.
        chat.loadMessages(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.page.size());
        assertEquals(got, view.page.get(0)); // newest first

        chat.saveDraft(ImTestSupport.text("draft"));
        chat.stop();
        View reopened = new View();
        new ChatConversation(reopened, "U2", TIMConversationType.C2C).start();
        // The draft saved before stop is handed to a new ChatConversation for the same peer when
        // it starts.
        assertEquals("draft", ((TIMTextElem) reopened.draft.getElems().get(0)).getText());

        // the peer's copy of the first message
        login("U2");
        TIMConversation peer = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "U1");
        // U2 sees two messages: its own "hello", newest and marked isSelf, and U1's "hi" with the
        // same unique id as on U1's side.
        assertEquals(2, peer.getLastMsgs(5).size());
        assertTrue(peer.getLastMsgs(5).get(0).isSelf());
        assertEquals(sent.getMsgUniqueId(), peer.getLastMsgs(5).get(1).getMsgUniqueId());
    }
}
