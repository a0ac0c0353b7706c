/*
 * Exercises one-to-one chat with the fixed peer UID900 against the local IM server, starting each
 * test from a fresh IM state and a signed-in user. Sent messages are read back from the SDK's C2C
 * conversation with UID900, and the tests take index 0 as the latest one. One test sends text with
 * a face, a voice and a gallery image, receives a reply, and keeps an unsent draft across a
 * restart. Others drop a voice held too briefly and check that a received message can be deleted
 * but not recalled.
 */
package news.onon.a16confide.tencent.Views;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.tencent.ImLocalServer;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;

/** One-to-one chat. */
@RunWith(LocalBackendRunner.class)
public class ChatActivityTest {
    /**
     * The signed-in user's IM identifier, set again before each test.
     */
    private String me;
    private TIMConversation peerSide;

    @Before
    public void signIn() throws Exception {
        ImTestSupport.freshIm();
        me = ImTestSupport.signIn(RuntimeEnvironment.getApplication(), "chat-me");
    }

    /**
     * Each call builds a new ChatActivity for the same friend, which lets the draft check open the
     * chat a second time.
     */
    private ActivityController<ChatActivity> open() {
        MyFriendBean friend = new MyFriendBean();
        friend.setUsername("UID900");
        friend.setNickname("小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friend", friend);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static List<TIMMessage> sent(String me) {
        // Returns at most ten of the latest messages of the C2C conversation with UID900, looked
        // up by the peer id alone.
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, "UID900").getLastMsgs(10);
    }

    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * The file path the gallery returns; it is static because Robolectric builds the provider
         * itself, so it must be set before the provider is queried.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with one DATA column holding path, whatever uri,
            // projection or selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * The gallery is read-only here: insert returns null, and delete and update report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Rows of the chat list. */
    private static int shown(ChatActivity chat) {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.chat_listview)).getRefreshableView();
        // getCount includes header views such as the pull-to-refresh header, so they are
        // subtracted to count message rows only.
        return list.getCount() - list.getHeaderViewsCount();
    }

    private static void hold(View button, long millis) {
        // Both events share the down time, and the up's event time is down plus millis; the real
        // sleep between them makes the hold last that long on the clock as well.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than sending a shorter hold.
            throw new AssertionError(e);
        }
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void sendsTextFaceVoiceImageShowsRepliesAndKeepsTheDraft() throws Exception {
        ActivityController<ChatActivity> controller = open();
        ChatActivity chat = controller.get();
        EditText input = (EditText) chat.findViewById(R.id.chat_input_et_write);

        // text and a face
        input.setText("你好");
        chat.findViewById(R.id.chat_input_mg_face).performClick();
        // The main looper is idled after the face button is clicked, so the face grid exists
        // before item 2 is clicked into the message.
        shadowOf(Looper.getMainLooper()).idle();
        GridView faces = (GridView) chat.findViewById(R.id.gridview);
        faces.performItemClick(faces, 2, 2);
        chat.findViewById(R.id.chat_input_send).performClick();
        // The text and the face go out as one message with two elements, so the count reaches 1
        // and not 2.
        await(() -> sent(me).size() == 1);
        TIMMessage text = sent(me).get(0);
        assertEquals("你好", ((TIMTextElem) text.getElement(0)).getText());
        assertEquals(TIMElemType.Face, text.getElement(1).getType());

        // a voice held for over a second
        chat.findViewById(R.id.chat_input_mg_videc).performClick();
        // The hold is 1100 ms, just over a second, while the short-voice test below holds for 100
        // ms and expects it to be dropped.
        hold(chat.findViewById(R.id.chat_input_bt_videc), 1100);
        await(() -> sent(me).size() == 2);
        assertEquals(TIMElemType.Sound, sent(me).get(0).getElement(0).getType());

        // an image from the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // The file only has to exist at the path the gallery returns; its three bytes are not
        // checked.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        chat.findViewById(R.id.btn_image).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The pick that the image button started for a result is answered with RESULT_OK and the
        // gallery uri.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        await(() -> sent(me).size() == 3);
        assertEquals(TIMElemType.Image, sent(me).get(0).getElement(0).getType());

        // the other party answers
        ImLocalServer.sendFrom("UID900", TIMConversationType.C2C, me, ImTestSupport.text("在呢"));
        // Four rows are expected: the text, the voice, the image and the reply.
        await(() -> shown(chat) == 4);

        // a draft is kept when leaving and shown when the chat opens again
        chat.findViewById(R.id.chat_input_mg_word).performClick();
        input.setText("还没写完");
        // Leaving means taking the activity through its full teardown, and the new activity must
        // then show the draft in its input.
        controller.pause().stop().destroy();
        ChatActivity again = open().get();
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.chat_input_et_write)).getText().toString());
    }

    @Test
    public void aVoiceUnderASecondIsDropped() throws Exception {
        ChatActivity chat = open().get();
        chat.findViewById(R.id.chat_input_mg_videc).performClick();
        hold(chat.findViewById(R.id.chat_input_bt_videc), 100);
        // A 100 ms hold must give the too-short toast, and no message may reach the conversation.
        assertEquals("时间太短,请重新录音", TestAccounts.lastToast());
        assertEquals(0, sent(me).size());
    }

    @Test
    public void longPressOnTheirMessageDeletesWithoutSendingAndWontRecallIt() throws Exception {
        ActivityController<ChatActivity> controller = open();
        ChatActivity chat = controller.get();
        ImLocalServer.sendFrom("UID900", TIMConversationType.C2C, me, ImTestSupport.text("在呢"));
        await(() -> shown(chat) == 1);
        // Only the peer's message is shown, so the single left bubble found is that message.
        View bubble = chat.findViewById(R.id.chat_left_tv_content);

        bubble.performLongClick();
        // Recall is refused for someone else's message, and the row must stay.
        popup().findViewById(R.id.recall).performClick();
        assertEquals("您无权撤回别人消息", TestAccounts.lastToast());
        assertEquals(1, shown(chat));

        bubble.performLongClick();
        popup().findViewById(R.id.delete).performClick();
        // Idled so work queued by the delete runs before the rows are counted; the conversation
        // must then be empty, with nothing sent in the message's place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown(chat));
        assertEquals(0, sent(me).size());
        controller.pause().stop().destroy();
    }

    private static View popup() {
        // Takes the most recent popup window Robolectric recorded, so it must be read right after
        // the long click that opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
