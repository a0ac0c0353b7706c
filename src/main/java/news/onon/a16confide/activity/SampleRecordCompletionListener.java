/*
 * Resets the playback display when the MediaPlayer reaches the end: the progress bar returns to 0,
 * the time label shows a zero clock over the total in durationText, and the listen button is
 * deselected.
 */
package news.onon.a16confide.activity;

import android.media.MediaPlayer;

import news.onon.a16confide.utils.TimeFormatUtils;

class SampleRecordCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final SampleRecordActivity activity;
    SampleRecordCompletionListener(SampleRecordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.progressBar.setProgress(0);
        activity.playingTimeText.setText(TimeFormatUtils.formatClock(0) + "/"
                + activity.durationText.getText());
        activity.listenButton.setSelected(false);
    }
}
