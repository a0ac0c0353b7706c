/*
 * Volume slider on the recording screen. On user drags, both volume labels show the percentage and
 * the recorder's mix ratio becomes progress/100; for example, 40 shows "40%" and sets 0.4. Changes
 * made by code are ignored, and the touch start and stop callbacks do nothing.
 */
package news.onon.a16confide.activity;

import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RecordActivity activity;

    VolumeSeekListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.volumSizeText.setText("配音音量" + progress + "%");
            activity.volumText.setText(progress + "%");
            activity.audioRecorder.setMixRatio(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
