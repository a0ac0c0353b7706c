/*
 * Passes the player's end-of-playback event to the manager's completion callback, if one is set.
 * The manager registers it once, in its constructor.
 */
package news.onon.a16confide.utils;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerManager manager;

    MediaCompletionListener(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (manager.completionCallback != null) {
            manager.completionCallback.onComplete();
        }
    }
}
