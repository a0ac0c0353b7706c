/*
 * Once a file-descriptor source finishes preparing, marks MediaPlayerManager prepared, so stop can
 * act, and starts its player.
 */
package news.onon.a16confide.utils;

import android.media.MediaPlayer;

class FdPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerManager manager;

    FdPreparedListener(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        manager.prepared = true;
        manager.player.start();

    }
}
