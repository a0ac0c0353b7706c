/*
 * Timing loop for RecordActivity, driven through activity.handler. Message 2 is a 100 ms
 * self-rescheduling tick that posts message 1 and adds to elapsedMillis. Message 1 advances the
 * recording clock startTime once a full second has built up, and refreshes the progress bar of
 * whichever music track is selected. Messages 3 and 4 form a separate one-second loop for playing
 * back the result, advancing recordSeconds and the playback bar.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.utils.TimeFormatUtils;

class RecordTimerHandler extends Handler {
    final RecordActivity activity;
    /**
     * Milliseconds gathered since the clock last advanced. It is capped at 1000 in message 2 and
     * reset to 0 when a second is counted.
     */
    private int elapsedMillis = 0;

    RecordTimerHandler(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.musicPlaying = activity.bgMusic1Selected || activity.bgMusic2Selected;
                // While not recording, elapsedMillis sits at the 1000 cap, so the first tick after
                // recording resumes counts a second at once.
                if (activity.recording && elapsedMillis >= 1000) {
                    activity.startTime++;
                    activity.durationText.setText(TimeFormatUtils.formatClock(activity.startTime));
                    elapsedMillis = 0;
                }
                if (activity.audioRecorder != null) {
                    if (activity.bgMusic1Selected) {
                        activity.musicProgress1.setProgress(activity.audioRecorder.getFirstProgress());
                    }
                    if (activity.bgMusic2Selected) {
                        activity.musicProgress2.setProgress(activity.audioRecorder.getSecondProgress());
                    }
                }
                break;
            case 2:
                // Message 1 is queued before elapsedMillis is increased, but it is handled
                // afterwards, so it sees the new value. Ten ticks reach 1000, and the next message
                // 1 adds a second.
                activity.handler.sendEmptyMessage(1);
                activity.handler.sendEmptyMessageDelayed(2, 100);
                elapsedMillis += 100;
                if (elapsedMillis > 1000) {
                    elapsedMillis = 1000;
                }
                break;
            case 3:
                activity.handler.sendEmptyMessage(4);
                // Playback continues while recordSeconds has not reached startTime and the
                // recorder reports progress enabled. Otherwise the label resets to 00:00/total and
                // recordSeconds rewinds to 0.
                if (activity.recordSeconds != activity.startTime && activity.audioRecorder.isProgressEnabled()) {
                    activity.handler.sendEmptyMessageDelayed(3, 1000);
                } else {
                    activity.playingTimeText.setText("00:00/" + TimeFormatUtils.formatClock(activity.startTime));
                    activity.recordSeconds = 0;
                }
                break;
            case 4:
                // While the recorder is monitoring, neither the label nor the counter moves.
                if (!activity.audioRecorder.isMonitoring()) {
                    activity.playingTimeText.setText(TimeFormatUtils.formatClock(activity.recordSeconds) + "/" + TimeFormatUtils.formatClock(activity.startTime));
                    // Dividing by startTime + 1 avoids dividing by zero for an empty recording.
                    // For example, with max 100, 30 seconds into 59 gives 100*30/60 = 50.
                    activity.resultProgressBar.setProgress((int) (activity.resultProgressBar.getMax() * activity.recordSeconds / (activity.startTime + 1)));
                    activity.recordSeconds++;
                }
                break;
        }
    }
}
