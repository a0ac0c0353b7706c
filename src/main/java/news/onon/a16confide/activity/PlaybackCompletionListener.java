/*
 * When playback finishes, rewinds the activity's player to the start. It then restarts the player
 * if the activity's recycled flag is set, or calls updatePlayState(true) if it is not.
 */
package news.onon.a16confide.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final RecordReceiveActivity activity;

    PlaybackCompletionListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        // Rewinding first means any later start, whether here or from elsewhere in the activity,
        // plays from the beginning.
        activity.player.seekTo(0);
        if (activity.recycled)
        {
            activity.player.start();
        }
        else
        {
            activity.updatePlayState(true);
        }
    }
}
