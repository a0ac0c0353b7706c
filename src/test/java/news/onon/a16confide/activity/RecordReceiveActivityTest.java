/*
 * Robolectric tests of RecordReceiveActivity, the player for a published recording. A show is
 * created on the server under a separate anchor session, and its URL is registered with
 * Robolectric's media player shadow. A RecordBean built from the server's answer is then handed to
 * the activity. The first test signs a listener in and checks playback, a like, a comment through
 * the input dialog and the result code on back. The second stays logged out and checks that
 * commenting shows the login dialog.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.SharedPrefs;

/** Listen to a recorded show. */
@RunWith(LocalBackendRunner.class)
public class RecordReceiveActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
        // a phone's screen is in touch mode: the list then selects no row, so it keeps its first row (the
        // pull-to-refresh header) at the top instead of scrolling to the show's header
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** A show published by another user, as the lists hand it over. */
    private static RecordBean publishedShow(String anchor) throws Exception {
        // Signs the anchor in on the server only; the token from this session creates the record
        // below.
        JSONObject login = TestAccounts.call("POST", "sessions", new JSONObject().put("loginMode", 2).put("socialType", 3)
                .put("openid", anchor), null).getJSONObject("data");
        // The backend serves files from its files/ path, one file per anchor name here.
        String url = TestAccounts.server().baseUrl() + "files/" + anchor + ".mp3";
        JSONObject rec = TestAccounts.call("POST", "records", new JSONObject().put("title", "晚安故事").put("moduleId", 1)
                .put("url", url).put("duration", 90).put("fileSize", 4096), login.getString("token")).getJSONObject("data");
        // Robolectric's MediaPlayer shadow needs media info registered for a data source before it
        // can play it. Here 90000 ms matches the 90-second duration, and 0 means no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
        // Filled the way a list hands a show over: the server's id and title plus the anchor's id
        // and nickname.
        RecordBean record = new RecordBean();
        record.setId(rec.getInt("id"));
        record.setTitle(rec.getString("title"));
        record.setUrl(url);
        record.setDuration(90);
        record.setUserid(login.getJSONObject("userInfo").getInt("id"));
        record.setUsernick(login.getJSONObject("userInfo").getString("nickname"));
        return record;
    }

    private static RecordReceiveActivity open(RecordBean record) {
        // The intent has no component; buildActivity targets RecordReceiveActivity itself.
        Intent intent = new Intent().putExtra("STARTPARAM_1", record);
        return Robolectric.buildActivity(RecordReceiveActivity.class, intent).setup().get();
    }

    @Test
    public void showPlaysIsLikedCommentedAndBackReturnsTheRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "listener-64");
        RecordBean record = publishedShow("anchor-64");
        RecordReceiveActivity activity = open(record);
        assertEquals("晚安故事", ((TextView) activity.findViewById(R.id.tv_titile)).getText().toString());
        // playing turns true once playback starts, and the player must also report that it is
        // playing.
        assertTrue(TestAccounts.await(() -> activity.playing));
        assertTrue(activity.player.isPlaying());

        activity.headerView.findViewById(R.id.iv_like).performClick();
        assertTrue(TestAccounts.await(() -> activity.liked));
        // The count goes from 0 to 1 with the first like.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_like_count)).getText().toString());
        // Checked with the listener's token, so isLiked reflects this listener.
        JSONObject detail = TestAccounts.call("GET", "records/" + record.getId(), null, SharedPrefs.getString2(app, "token"));
        assertTrue(detail.getJSONObject("data").getBoolean("isLiked"));

        activity.findViewById(R.id.tv_send).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("听哭了");
        input.findViewById(R.id.tv_send).performClick();
        // The comments list is fetched without a token. call throws checked exceptions, so the
        // lambda rethrows them as AssertionError.
        assertTrue(TestAccounts.await(() -> {
            try {
                return TestAccounts.call("GET", "records/" + record.getId() + "/comments", null, null).toString().contains("听哭了");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));

        activity.onBackPressed();
        // Back press finishes with result code 105.
        assertEquals(105, shadowOf(activity).getResultCode());
    }

    @Test
    public void commentingWhileLoggedOutAsksToLogIn() throws Exception {
        // Nobody signs in to the app here, so the listener is logged out.
        RecordReceiveActivity activity = open(publishedShow("anchor-164"));

        activity.findViewById(R.id.tv_send).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The login dialog shows the note_unload string in its tv_note.
        assertEquals(activity.getString(R.string.note_unload), ((TextView) dialog.findViewById(R.id.tv_note)).getText().toString());
    }
}
