/*
 * Starts the adapter's current player once the asynchronous prepare begun in playPosition
 * finishes.
 */
package news.onon.a16confide.adapter;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final RecordAdapter adapter;

    PlayerPreparedListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer2) {
        adapter.mediaPlayer.start();
    }
}
