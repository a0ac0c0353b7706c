/*
 * Logs player errors through DebugLog's verbose channel. Returning false tells MediaPlayer the
 * error was not handled, so it goes on to call the completion listener.
 */
package news.onon.a16confide.utils;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerManager manager;

    MediaErrorListener(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        DebugLog.logVerbose("MediUtil错误信息播放"+what +"---"+extra);
        return false;
    }
}
