/*
 * Runs when a RecordAdapter track ends: it clears the playing row's flag, then resets, releases
 * and nulls the adapter's player.
 */
package news.onon.a16confide.adapter;

import android.media.MediaPlayer;

import news.onon.a16confide.beans.RecordBean;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordAdapter adapter;

    PlayerCompletionListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer2) {
        if (adapter.playingPosition != -1) {
            ((RecordBean) adapter.items.get(adapter.playingPosition)).setPlaying(false);
            // With -1 here, a later tap on the same row creates a new player instead of taking the
            // pause/resume branch, which needs a live player.
            adapter.playingPosition = -1;
        }
        adapter.mediaPlayer.reset();
        adapter.mediaPlayer.release();
        adapter.mediaPlayer = null;
        adapter.notifyDataSetChanged();
    }
}
