/*
 * Owns one shared MediaPlayer and plays audio from a URI, a file descriptor or a path. Each play
 * method resets the player, sets the new source and starts asynchronous preparation. The
 * prepared-listener classes in this package then set the package-visible prepared flag and start
 * the player. The completion callback fires before a new source is loaded and before stop, as well
 * as at natural end, so it also signals that the previous clip was interrupted. Set the callback
 * before playing for those notifications to arrive.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * MediaPlayer 工具管理类
 */
public class MediaPlayerManager {
    /**
     * The instance is created eagerly at class load and never cleared, so getInstance always
     * returns this object.
     */
    private static MediaPlayerManager instance = new MediaPlayerManager();
    MediaPlayer player;
    private int state = 0;
    private String currentPath = "";
    private Uri currentUri = null;
    /**
     * Cleared whenever a new source is loaded and set by the prepared listeners. stop acts only
     * while it is true.
     */
    boolean prepared = false;
    private boolean playing = false;
    OnCompleteListener completionCallback;

    private MediaPlayerManager() {
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaCompletionListener(this));
    }

    public static MediaPlayerManager getInstance() {

        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                instance = new MediaPlayerManager();
            }
        }
        return instance;
    }

    private void setCurrentPath(String path) {
        this.currentPath = path;
    }

    public void playUri(Context context, Uri uri) {
        setCurrentUri(uri);
        try {
            if (completionCallback != null) {
                completionCallback.onComplete();
            }
            prepared = false;

            player.reset();
            player.setDataSource(context, uri);
            // Preparation runs asynchronously; the player is started by the listener registered
            // next, not here.
            player.prepareAsync();
            player.setOnPreparedListener(new UriPreparedListener(this ,uri));

            // Only playUri installs an error listener.
            player.setOnErrorListener(new MediaErrorListener(this));
        }catch (IOException e) {
            DebugLog.logVerbose("MediaUtilplay error:" + e);
        }
    }

    public void setCurrentUri(Uri currentUri) {
        this.currentUri = currentUri;
    }

    public void playFileDescriptor(FileInputStream fis, String path) {
        setCurrentPath(path);

        try {
            if (completionCallback != null) {
                completionCallback.onComplete();
            }
            prepared = false;
            player.reset();
            // The player reads from the stream's descriptor; closing the stream remains the
            // caller's job.
            player.setDataSource(fis.getFD());
            player.prepareAsync();
            player.setOnPreparedListener(new FdPreparedListener(this));
            DebugLog.logVerbose("MediaUtils___是否进行语音的播放");
        } catch (IOException e) {
            Log.e("MediaUtil", "play error:" + e);
        }
    }

    /**
     * Unlike startPathPlayback, fires the completion callback first, marking the previous clip as
     * replaced.
     */
    public void playPath(String path) {

        // 播放声音之前执行一次回调
        if (completionCallback != null) {
            completionCallback.onComplete();
        }

        // 准备播放录音
        startPathPlayback(path);
    }

    /**
     * 设置完成回调函数
     */
    public void setCompletionCallback(OnCompleteListener callback) {
        this.completionCallback = callback;
    }

    /**
     * 获取播放器实例
     */
    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 播放语音
     */
    public void startPathPlayback(String path) {
        try {

            player.reset();
            player.setDataSource(path);
                // 准备播放并绑定listener
            prepared = false;
            player.prepareAsync();
            player.setOnPreparedListener(new PathPreparedListener(this));
            DebugLog.logVerbose("MediaUtils___是否进行语音的播放,播放的路径" + path);
        } catch (IOException e) {
            Log.e("MediaUtil", "play error:" + e);
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public Uri getCurrentUri() {
        return currentUri;
    }

    public boolean isPlaying() {
        if (player != null) {
            // The cached playing flag is refreshed from the player on each call.
            playing = player.isPlaying();
        }
        return playing;
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Acts only on a clip that is both prepared and playing, and runs the completion callback
        // before stopping it. Otherwise it does nothing.
        if (player != null && player.isPlaying() && prepared) {
            // 在停止播放前执行一次回调
            if (this.completionCallback != null) {
                this.completionCallback.onComplete();
            }
            player.stop();
        }
    }
}
