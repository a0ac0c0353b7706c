/*
 * Seeks playback when the user releases the progress bar; the other two callbacks do nothing.
 */
package news.onon.a16confide.activity;

import android.widget.SeekBar;

import news.onon.a16confide.utils.TimeFormatUtils;

class SampleRecordSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final SampleRecordActivity activity;
    SampleRecordSeekBarListener(SampleRecordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Multiplying before dividing keeps precision: progress 25 of a 60000 ms track seeks to
        // 25*60000/100 = 15000 ms, whereas computing 25/100 first would give 0.
        activity.player.seekTo(seekBar.getProgress() * activity.player.getDuration() / 100);
        activity.playingTimeText.setText(TimeFormatUtils.formatClock(activity.player.getCurrentPosition()/1000) + "/"
                + activity.durationText.getText());
    }
}
