/*
 * Tests the listener-side end screen of a live show against the local backend. Fixtures create one
 * anchor whose show is started and then ended, and a second anchor who stays live so there is a
 * room to recommend. A fresh listener is signed in, and the app is granted the camera, audio and
 * wake-lock permissions. The end screen is then opened for the ended room. The test checks the
 * ended room's title and anchor name, then taps the first recommendation card and checks the
 * intent that enters the live room.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.tencent.Views.LiveReceiveActivity;

/** The listener's side of a show's end: the show has ended; its end screen recommends rooms live now. */
@RunWith(LocalBackendRunner.class)
public class LiveEndActivityTest {

    @Test
    public void showsTheEndedRoomAndOpensARecommendation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveFixture.Account ended = LiveFixture.anchor();
        LiveFixture.goLive(ended, "最后一首");
        // The first room is ended through the API, with the anchor's own token.
        LiveFixture.call("PUT", "lives/" + ended.roomId, ended.token, new org.json.JSONObject().put("action", "end"));
        // This second room is still live, so the end screen has something to recommend.
        LiveFixture.goLive(LiveFixture.anchor(), "还在直播");
        LiveFixture.signInWithSession(app, LiveFixture.register());
        // Granted before the screen opens, since tapping a recommendation leads into the live room
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);

        final LiveEndActivity end = Robolectric.buildActivity(LiveEndActivity.class,
                new Intent(app, LiveEndActivity.class).putExtra("roomId", ended.roomId)).setup().get();
        final TextView title = (TextView) end.findViewById(R.id.et_live_title);
        // The title arrives from the server after setup, so the test waits for the ended room's
        // title before checking the rest.
        LiveFixture.waitFor(() -> "最后一首".equals(title.getText().toString()));
        assertEquals(ended.nickname, ((TextView) end.findViewById(R.id.tv_user_name)).getText().toString());

        // cv_base is the clickable card inside the first recommendation slot.
        View card = end.findViewById(R.id.item_recommend_live1).findViewById(R.id.cv_base);
        card.performClick();
        // The room is entered asynchronously, so the test peeks until an intent has been started
        // before taking it.
        LiveFixture.waitFor(() -> shadowOf(end).peekNextStartedActivity() != null);
        Intent enter = shadowOf(end).getNextStartedActivity();
        assertEquals(LiveReceiveActivity.class.getName(), enter.getComponent().getClassName());
        // The card's tag holds its Room, and that room's id must reach the live screen as
        // STARTPARAM_1.
        assertEquals(((Room) card.getTag()).getLiveRoomId(), enter.getIntExtra("STARTPARAM_1", 0));
    }
}
