/*
 * When a clip ends, resets the icon and label of the active row and clears playingPosition.
 */
package news.onon.a16confide.adapter.base;

import android.media.MediaPlayer;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final ConfideAdapter adapter;

    PlayerCompletionListener(ConfideAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        adapter.playingImage.setImageResource(R.mipmap.suspended);
        DebugLog.logDebug("playingPosition=="+ adapter.playingPosition);
        // resetPlayback reads playingPosition, so it is cleared only afterwards.
        adapter.resetPlayback();
        adapter.playingPosition = -1;
    }

}
