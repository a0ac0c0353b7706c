/*
 * Runs the recording screen's timers as numbered messages. Messages 1 and 2 are loops: each posts
 * a one-off update (0 or 3) through activity.progressHandler and schedules itself again one second
 * later. Each loop continues until its what value is removed from that handler. Message 0 advances
 * the count of recorded seconds, and message 3 copies the player's position into the progress bar
 * and time label.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.utils.TimeFormatUtils;

class SampleRecordHandler extends Handler {
    final SampleRecordActivity activity;

    SampleRecordHandler(SampleRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // one more second recorded
                if (!activity.mp3Recorder.isPause()) {
                    // playbackState counts whole recorded seconds and does not advance while the
                    // recorder is paused; the restart listener sets it to -1, so the first tick
                    // brings it to 0.
                    activity.playbackState++;
                    activity.durationText.setText(TimeFormatUtils.formatClock(activity.playbackState));
                    activity.playingTimeText.setText("00:00" + "/"
                            + TimeFormatUtils.formatClock(activity.playbackState));
                }
                break;
            case 1:
                activity.progressHandler.sendEmptyMessage(0);
                activity.progressHandler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 2:
                activity.progressHandler.sendEmptyMessage(3);
                activity.progressHandler.sendEmptyMessageDelayed(2, 1000);
                break;
            case 3:
                // playback progress update
                if (activity.player.isPlaying()) {
                    // Position is scaled to a percentage before dividing: at 15000 ms of 60000 ms
                    // the bar shows 15000*100/60000 = 25, and the label shows 15 seconds.
                    activity.progressBar.setProgress((activity.player.getCurrentPosition() * 100) / activity.player.getDuration());
                    activity.playingTimeText.setText(TimeFormatUtils.formatClock(activity.player.getCurrentPosition() / 1000) + "/"
                            + activity.durationText.getText());
                }
                break;
            default:
                break;
        }
    }
}
