/*
 * Once a URI source set by playUri is prepared, marks the manager prepared, starts its player and
 * logs the URI the listener was created with.
 */
package news.onon.a16confide.utils;

import android.media.MediaPlayer;
import android.net.Uri;

class UriPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerManager manager;
    final Uri uri;

    UriPreparedListener(MediaPlayerManager manager, Uri uri) {
        this.manager = manager;
        this.uri = uri;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        manager.prepared = true;
        manager.player.start();
        DebugLog.logVerbose("MediaUtils___是否进行语音的播放,播放的网络路径"+uri);
    }
}
