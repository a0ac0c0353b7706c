/*
 * Plays a voice confide from QingSuListActivity and checks how the audio is routed. The
 * loudspeaker is used while the proximity sensor reads far, and the earpiece in communication mode
 * when it reads near. After a wired headset is plugged in, the mode returns to normal and playback
 * stops. The sensor, the media info and the headset state are all faked through Robolectric
 * shadows. The clip is registered with ShadowMediaPlayer before posting so that the player can
 * prepare it.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.MediaPlayerManager;

/** A voice confide plays; loudspeaker, earpiece near the ear, and a plugged headset. */
@RunWith(LocalBackendRunner.class)
public class VoicePlaybackTest {

    @Test
    public void voicePlaysAndFollowsTheProximitySensorAndTheHeadset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A proximity sensor with a maximum range of 5 is registered so the list screen has one to
        // listen to. The reading of 0 sent further down is then what switches to the earpiece.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(proximity);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts with no headset, so the first state is the loudspeaker.
        audio.setWiredHeadsetOn(false);

        // nanoTime makes the URL unique per run, so this data source gets its own media info.
        String url = "http://127.0.0.1/files/voice-" + System.nanoTime() + ".mp3";
        // ShadowMediaPlayer needs info registered for a data source before it can prepare it: a
        // 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 1).put("mood", 1)
                .put("voiceUrl", url).put("voiceDuration", 3));
        QingSuListActivity a = Robolectric.buildActivity(QingSuListActivity.class,
                new Intent(app, QingSuListActivity.class).putExtra("mood", 1)).setup().get();
        // Waits until the first list item is the confide just posted.
        assertTrue(await(() -> !a.adapter.getItems().isEmpty() && a.adapter.getItems().get(0).getId() == id));

        // on screen, away from the ear: the loudspeaker
        assertTrue(audio.isSpeakerphoneOn());

        // The row view is built straight from the adapter rather than taken from the list's
        // layout.
        View row = a.adapter.getView(0, null, a.listView);
        row.findViewById(R.id.tv_voice_play).performClick();
        assertTrue(await(() -> MediaPlayerManager.getInstance().isPlaying()));
        assertEquals(url, MediaPlayerManager.getInstance().getCurrentUri().toString());

        // held to the ear: the earpiece
        a.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0f}).build());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // a headset plugged in: normal mode, and the clip stops
        audio.setWiredHeadsetOn(true);
        // State 1 in the broadcast signals a plug-in. Idling the main looper delivers it to the
        // screen's receiver before the asserts run.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(MediaPlayerManager.getInstance().isPlaying());
        // The headset is reset so that later tests start unplugged.
        audio.setWiredHeadsetOn(false);
    }
}
