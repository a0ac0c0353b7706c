/*
 * Starts the adapter's current player once prepareAsync has finished; startPlayer registers this
 * listener on each new player.
 */
package news.onon.a16confide.adapter.base;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final ConfideAdapter adapter;

    PlayerPreparedListener(ConfideAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.player.start();
    }

}
