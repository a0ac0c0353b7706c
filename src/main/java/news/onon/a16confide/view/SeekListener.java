package news.onon.a16confide.view;

import android.widget.SeekBar;

/**
 * Progress bar of RecordReceiveView: when the user lets go of the thumb, the position (0 to 100)
 * goes to the media listener, which seeks to that percentage.
 */
class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final RecordReceiveView view;

    SeekListener(RecordReceiveView recordReceiveView) {
        view = recordReceiveView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (view.mediaListener != null) {
            view.mediaListener.onSeek(seekBar.getProgress());
        }
    }
}
