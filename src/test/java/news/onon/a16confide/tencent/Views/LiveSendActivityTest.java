/*
 * Drives the anchor side of a live room. live() signs an anchor in, launches LiveSendActivity
 * through start, waits for isLive, and confirms that the public listing now shows the room. The
 * tests toggle the mic and pause, end the show through the exit dialog into EndLiveActivity and
 * then ForeshowActivity_1, and mute a listener from the member card. muteFromCard builds the first
 * receiver row by hand and uses findTagged to locate its avatar. The controller field lets @After
 * tear the room down after each test.
 */
package news.onon.a16confide.tencent.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ImLocalServer;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.EndLiveActivity;
import news.onon.a16confide.activity.setting.ForeshowActivity_1;
import news.onon.a16confide.tencent.Controller.LiveController;

/** The anchor's controls in the live room (mic, pause, muting a listener), and the end of the show. */
@RunWith(LocalBackendRunner.class)
public class LiveSendActivityTest {

    private static boolean listed(int roomId) throws Exception {
        // The match includes the trailing comma, so room 12 is not found inside "liveRoomId":123.
        return LiveFixture.call("GET", "common/lives_and_records?isFirst=true", null, null).toString().contains("\"liveRoomId\":" + roomId + ",");
    }

    /** The live room screen, closed after each test so it stops reacting to later tests' events. */
    private ActivityController<LiveSendActivity> room;

    @After
    public void closeRoom() {
        if (room != null) {
            // Tears the room down in lifecycle order. It is skipped when live() never built it.
            room.pause().stop().destroy();
        }
    }

    /** An approved anchor, signed in, whose room is live (LiveSettingActivity's launch). */
    private LiveSendActivity live(LiveFixture.Account anchor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveFixture.signInWithSession(app, anchor);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSendActivity.start(host, anchor.roomId, "一个人的歌", false, null, 1);
        room = Robolectric.buildActivity(LiveSendActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        final LiveSendActivity activity = room.get();
        // isLive flips asynchronously once the room is up, so the listing check must come after
        // it.
        LiveFixture.waitFor(() -> activity.isLive);
        assertTrue(listed(anchor.roomId));
        return activity;
    }

    private static boolean micOn() {
        // Reads the mic state from the AV audio control, not from the button, so the assertions
        // reflect the actual audio state.
        return LiveController.getInstance().getAvContext().getAudioCtrl().isMicOn();
    }

    @Test
    public void micAndPause() throws Exception {
        LiveSendActivity activity = live(LiveFixture.anchor());
        assertTrue(micOn());
        activity.findViewById(R.id.iv_mic_on_off).performClick();
        assertFalse(micOn());
        activity.findViewById(R.id.iv_start_stop).performClick();
        // The pause button's selected state marks the show as paused.
        assertTrue(activity.findViewById(R.id.iv_start_stop).isSelected());
        // a harmless mistake: turning the microphone on while the show is paused
        activity.findViewById(R.id.iv_mic_on_off).performClick();
        // The refused mic click is answered with a toast.
        assertEquals("您已暂停了直播", TestAccounts.lastToast());
        activity.findViewById(R.id.iv_start_stop).performClick();
        // Resuming turns the mic on, even though it was switched off before the pause.
        assertTrue(micOn());
    }

    @Test
    public void endsTheShow() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        final LiveSendActivity activity = live(anchor);
        // the exit dialog, cancelled: the show goes on
        activity.onBackPressed();
        // getLatestDialog returns the exit dialog just shown; bt_undo cancels it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_undo).performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.bt_do).performClick();
        // Ending runs asynchronously, so the test waits for finishing before checking the listing.
        LiveFixture.waitFor(activity::isFinishing);
        // The room must have disappeared from the public listing once the show ends.
        assertFalse(listed(anchor.roomId));
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(EndLiveActivity.class.getName(), end.getComponent().getClassName());
        EndLiveActivity summary = Robolectric.buildActivity(EndLiveActivity.class, end).setup().get();
        // No listener liked during this test, so the summary shows 0.
        assertEquals("0", ((TextView) summary.findViewById(R.id.tv_like_count)).getText().toString());
        // from the summary on to the next show's preview notice
        summary.findViewById(R.id.tv_preset).performClick();
        assertEquals(ForeshowActivity_1.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }

    /** The member card the anchor opens from a listener's avatar; its 禁言 button is clicked. */
    private static void muteFromCard(LiveSendActivity activity) {
        RecyclerView receivers = (RecyclerView) activity.findViewById(R.id.rcv_receivers);
        // Row 0 is created and bound directly through the adapter with view type 0, instead of
        // being taken from the laid-out list.
        RecyclerView.ViewHolder holder = receivers.getAdapter().createViewHolder(receivers, 0);
        receivers.getAdapter().bindViewHolder(holder, 0);
        // The avatar is the view carrying the tag_first tag. A null result would make the click
        // below throw.
        View avatar = findTagged(holder.itemView);
        avatar.performClick();
        // The card is a popup window shown asynchronously, hence the poll on the application's
        // latest popup.
        LiveFixture.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_get_out).performClick();
    }

    private static View findTagged(View view) {
        // Depth-first search: returns the first tagged view in child order, or null if none is
        // found.
        if (view.getTag(R.id.tag_first) != null) {
            return view;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findTagged(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mutesAListener() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        final LiveSendActivity activity = live(anchor);
        LiveFixture.Account listener = LiveFixture.register();
        // the listener's app joins the room's chat group and announces itself (userAction 1)
        ImLocalServer.joinGroup(listener.username, "" + anchor.roomId);
        TIMCustomElem join = new TIMCustomElem();
        // userAction 1 is the join announcement, sent as a custom element encoded as UTF-8 JSON.
        join.setData("{\"userAction\":1,\"actionParam\":\"\"}".getBytes("UTF-8"));
        TIMMessage hello = new TIMMessage();
        hello.addElement(join);
        ImLocalServer.sendFrom(listener.username, TIMConversationType.Group, "" + anchor.roomId, hello);
        // A receiver count of 1 shows the anchor's adapter picked up the join.
        LiveFixture.waitFor(() -> activity.receiversAdapter.getReceiverCount() == 1);

        muteFromCard(activity);
        LiveFixture.waitFor(() -> "禁言成功".equals(TestAccounts.lastToast()));
        // a harmless mistake: the card of a muted listener cannot lift the mute
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        muteFromCard(activity);
        assertEquals("无法取消禁言", TestAccounts.lastToast());
    }
}
