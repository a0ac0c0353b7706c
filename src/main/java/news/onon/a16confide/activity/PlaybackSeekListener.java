/*
 * Seek bar listener for playing back a recording. While the user drags, the bar's progress is
 * treated as a percentage of the recording length startTime; for example, 50 out of 90 seconds
 * gives recordSeconds 45. On release, the recorder seeks to that same percentage.
 */
package news.onon.a16confide.activity;

import android.widget.SeekBar;

class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RecordActivity activity;

    PlaybackSeekListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates made by code (fromUser false) leave recordSeconds alone, so the timer's own bar
        // updates do not feed back into it.
        if (fromUser) {
            activity.recordSeconds = (int) (progress * activity.startTime / 100L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.audioRecorder.seekByPercent(seekBar.getProgress());
    }
}
