/*
 * Once a path source set by startPathPlayback finishes preparing, marks MediaPlayerManager
 * prepared and starts its player.
 */
package news.onon.a16confide.utils;

import android.media.MediaPlayer;

class PathPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerManager manager;

    PathPreparedListener(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        manager.prepared = true;

        manager.player.start();
    }
}
