/*
 * Updates the playback position on the receive screen. Message 0 is a self-rescheduling one-second
 * tick that posts message 1, and message 1 reads the player's current position and passes it to
 * updateProgress.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

class PlaybackProgressHandler extends Handler {
    final RecordReceiveActivity activity;


    PlaybackProgressHandler(RecordReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Both messages go through activity.handler. The loop keeps running until
                // something removes message 0 from that queue.
                activity.handler.sendEmptyMessage(1);
                activity.handler.sendEmptyMessageDelayed(0, 1000);
                break;
            case 1:
                int progress = activity.player.getCurrentPosition();
                activity.updateProgress(progress);
                break;
        }
    }
}
