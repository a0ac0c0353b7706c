/*
 * Once the media player is prepared, stores and displays its duration, marks the activity as
 * playing, starts playback and sends empty message 0 to the activity's handler.
 */
package news.onon.a16confide.activity;

import android.media.MediaPlayer;

import news.onon.a16confide.utils.DebugLog;

class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final RecordReceiveActivity activity;


    PreparedListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        // getDuration returns a valid value only once the player is prepared, which is why the
        // duration is read in this callback.
        activity.duration = mediaPlayer.getDuration();
        DebugLog.logDebug("duration==++++++==" + activity.duration);
        activity.updateDuration(activity.duration);
        DebugLog.logDebug("prepared" + activity.playing);
        activity.playing = true;
        activity.player.start();
        // The message is sent after start(), so the handler runs with the player already playing.
        activity.handler.sendEmptyMessage(0);
    }
}
