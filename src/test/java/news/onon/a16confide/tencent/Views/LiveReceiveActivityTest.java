/*
 * Exercises the listener side of a live room against the local backend. liveRoom makes an anchor
 * go live, logs the anchor into IM and creates the room's AVChatRoom group, then builds the Room
 * bean that LiveReceiveActivity is started with. enter launches the activity through its start
 * helper, keeps the controller for teardown, and waits for the join toast. The tests read
 * package-visible activity fields (liked, followed, canShowProfile, profileDialog), which change
 * asynchronously and are polled with waitFor. lastShown renders the chat list's last row and
 * gathers its texts through collect.
 */
package news.onon.a16confide.tencent.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.Room;

/** A listener joins a live room, likes it, talks in its chat and uses the anchor's card. */
@RunWith(LocalBackendRunner.class)
public class LiveReceiveActivityTest {

    /** The anchor is live: the server knows it, and their device has opened the room's chat group. */
    private static Room liveRoom(LiveFixture.Account anchor) throws Exception {
        LiveFixture.goLive(anchor, "晚安曲");
        TIMUser user = new TIMUser();
        user.setIdentifier(anchor.username);
        // The login result is ignored; the only wait in this method tracks group creation.
        TIMManager.getInstance().login(1400021809, user, anchor.usersig, new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        // A one-element array lets the anonymous callback store the group id while the local
        // variable stays effectively final.
        final String[] group = new String[1];
        // The group is created under the room id as a string, so a listener who joins by room id
        // reaches this chat.
        TIMGroupManager.getInstance().createGroup("AVChatRoom", new ArrayList<String>(), "晚安曲", "" + anchor.roomId,
                new TIMValueCallBack<String>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(String id) {
                        group[0] = id;
                    }
                });
        // Blocks until onSuccess stores an id; onError leaves the slot null.
        LiveFixture.waitFor(() -> group[0] != null);
        Room room = new Room();
        room.setLiveRoomId(anchor.roomId);
        room.setAnchorId(anchor.id);
        room.setAnchorName(anchor.nickname);
        room.setTitle("晚安曲");
        return room;
    }

    /** The room screen, closed after the test so it stops reacting to later tests' events. */
    private ActivityController<LiveReceiveActivity> screen;

    @After
    public void closeRoom() {
        if (screen != null) {
            // Tears the activity down in lifecycle order. screen is null when a test fails before
            // enter, hence the check.
            screen.pause().stop().destroy();
        }
    }

    private LiveReceiveActivity enter(Room room) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveReceiveActivity.start(host, room);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The controller is stored before anything can fail, so the @After method can still close
        // the room.
        screen = Robolectric.buildActivity(LiveReceiveActivity.class, intent).setup();
        LiveReceiveActivity activity = screen.get();
        // The join is observed only through the success toast text.
        LiveFixture.waitFor(() -> "成功进入房间".equals(TestAccounts.lastToast()));
        return activity;
    }

    /** The texts the chat list shows for its last message. */
    private static String lastShown(LiveReceiveActivity activity) {
        android.widget.ListAdapter adapter = activity.messageListView.getAdapter();
        StringBuilder texts = new StringBuilder();
        // Passing a null convertView makes the adapter build a fresh row for the last position.
        // This assumes at least one message, since an empty list would give position -1.
        collect(adapter.getView(adapter.getCount() - 1, null, activity.messageListView), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Depth-first: each TextView's text is appended with a trailing space, so callers check
        // with contains. EditTexts count as TextViews too.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void joinsLikesAndChats() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        Room room = liveRoom(anchor);
        LiveFixture.signInWithSession(RuntimeEnvironment.getApplication(), LiveFixture.register());
        final LiveReceiveActivity activity = enter(room);
        assertEquals("晚安曲", ((TextView) activity.findViewById(R.id.tv_title_live)).getText().toString());

        activity.findViewById(R.id.tv_like).performClick();
        // liked becomes true only after the like is processed asynchronously, so the count is read
        // after it.
        LiveFixture.waitFor(() -> activity.liked);
        // The room is fresh, so one like gives a count of 1.
        assertEquals("1", activity.likeCountView.getText().toString());
        // liking twice is refused on the spot
        activity.likeButton.setEnabled(true);
        activity.findViewById(R.id.tv_like).performClick();
        assertEquals("已经喜欢过了哦", TestAccounts.lastToast());

        // This tv_send opens the input dialog. The dialog's own tv_send, clicked below, is the one
        // that sends.
        activity.findViewById(R.id.tv_send).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) input.findViewById(R.id.et_input);
        // a message over 20 characters is refused
        edit.setText("这条消息一共有二十一个字这条消息一共有二十");
        // The toast appears on setText alone, without a send click, so the length check runs as
        // the text changes.
        assertEquals("最多可以发送20个字符", TestAccounts.lastToast());
        edit.setText("晚上好");
        input.findViewById(R.id.tv_send).performClick();
        // Polls the rendered row, because the message reaches the list only after it comes back
        // through the chat group.
        LiveFixture.waitFor(() -> lastShown(activity).contains("晚上好"));
    }

    @Test
    public void anchorCardFollowsAndOpensTheLetterChat() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        Room room = liveRoom(anchor);
        LiveFixture.Account me = LiveFixture.register();
        LiveFixture.signInWithSession(RuntimeEnvironment.getApplication(), me);
        final LiveReceiveActivity activity = enter(room);
        // Waits until the activity allows the profile card, before the avatar click that opens it.
        LiveFixture.waitFor(() -> activity.canShowProfile);
        activity.findViewById(R.id.iv_liver_img).performClick();
        LiveFixture.waitFor(() -> activity.profileDialog != null && activity.profileDialog.isShowing());
        activity.profileDialog.getContentView().findViewById(R.id.tv_follow_liver).performClick();
        LiveFixture.waitFor(() -> activity.followed);
        // Checks the follow on the server's anchor_state for this user's token, not just the UI
        // flag.
        assertTrue(LiveFixture.call("GET", "lives/" + anchor.roomId + "/anchor_state", me.token, null)
                .getJSONObject("data").getBoolean("isFollowed"));

        // the card opened again shows the follow, and its 私信 opens the letter chat with the anchor
        activity.findViewById(R.id.iv_liver_img).performClick();
        // The same profileDialog object is shown again, so only isShowing is awaited.
        LiveFixture.waitFor(() -> activity.profileDialog.isShowing());
        View card = activity.profileDialog.getContentView();
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_follow_liver)).getText().toString());
        card.findViewById(R.id.tv_letter).performClick();
        Intent letter = shadowOf(activity).getNextStartedActivity();
        assertEquals(LetterChatActivity.class.getName(), letter.getComponent().getClassName());
        // The userName extra carries the anchor's IM username, the peer that LetterChatActivity's
        // conversation is built around.
        assertEquals(anchor.username, letter.getStringExtra("userName"));
    }
}
