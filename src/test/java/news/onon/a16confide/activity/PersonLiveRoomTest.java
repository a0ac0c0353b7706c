/*
 * A single Robolectric test of a live anchor's profile. An anchor account goes live through
 * LiveFixture, and a newly registered viewer is signed in. The anchor's PersonLiveActivity is
 * opened, and its clickable live entry is found in the window. The test waits for the entry to
 * show the show's title, taps it, and checks the intent it starts for LiveReceiveActivity.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.tencent.Views.LiveReceiveActivity;

/** An anchor's profile shows their show is live, and its entry opens the room. */
@RunWith(LocalBackendRunner.class)
public class PersonLiveRoomTest {

    /** The profile's own live entry (the tab pages' list headers carry inert copies of it). */
    private static View liveEntry(View view) {
        // Depth-first search from the given view. Only a match that also has a click listener
        // counts, so the first such view in child order is returned, or null if there is none.
        if (view.getId() == R.id.rl_liveroom && view.hasOnClickListeners()) {
            return view;
        }
        // The instanceof check in the loop condition makes a plain View loop zero times and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = liveEntry(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void profileOpensTheLiveRoom() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        LiveFixture.goLive(anchor, "周五夜谈");
        LiveFixture.signInWithSession(RuntimeEnvironment.getApplication(), LiveFixture.register());
        // Granting these on the application's shadow lets permission checks pass while the profile
        // and the room entry run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonLiveActivity.class)
                .putExtra("userId", anchor.id).putExtra("userNick", anchor.nickname);
        final PersonLiveActivity profile = Robolectric.buildActivity(PersonLiveActivity.class, intent).setup().get();
        final View entry = liveEntry(profile.getWindow().getDecorView());
        // The trailer text turning into the title passed to goLive marks the live state as loaded.
        LiveFixture.waitFor(() -> "周五夜谈".equals(((TextView) entry.findViewById(R.id.ftv_trailer)).getText().toString()));

        entry.performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity on the
        // next line to take.
        LiveFixture.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent enter = shadowOf(profile).getNextStartedActivity();
        assertEquals(LiveReceiveActivity.class.getName(), enter.getComponent().getClassName());
        // STARTPARAM_1 must carry the anchor's room id; a missing extra would read as 0.
        assertEquals(anchor.roomId, enter.getIntExtra("STARTPARAM_1", 0));
        assertEquals("周五夜谈", enter.getStringExtra("STARTPARAM_7"));
    }
}
