/*
 * Handles the buttons of the regain-record dialog. Only bt_do restarts: it stops the per-second
 * recording loop, returns the controls to their pre-recording state and stops the player and
 * recorder. It then deletes the current file and prepares a fresh timestamp-named file with a new
 * MP3Recorder. Whichever button was pressed, the dialog stored under tag_first is dismissed
 * afterwards.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.RegainRecordDialog;

class SampleRecordRestartListener implements android.view.View.OnClickListener {
    final SampleRecordActivity activity;

    SampleRecordRestartListener(SampleRecordActivity activity){
        this.activity = activity;
    }
    /**
     * The clicked view must carry its RegainRecordDialog under R.id.tag_first, or the cast at the
     * end of onClick fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_do:
                activity.progressHandler.removeMessages(1);
                // -1 rather than 0 because the recording tick increments before displaying, so
                // counting restarts from 0.
                activity.playbackState = -1;
                activity.listenControls.setVisibility(View.GONE);
                activity.durationText.setVisibility(View.VISIBLE);
                activity.durationText.setText("00:00");
                activity.playingTimeText.setText("00:00/00:00");
                activity.listenButton.setSelected(false);
                activity.playbackPaused = false;
                activity.recordButton.setImageResource(R.mipmap.my_luyin);
                activity.recordButton.setBackgroundResource(R.drawable.bg_record_frame);
                activity.regainButton.setVisibility(View.GONE);
                activity.retakeButton.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.GONE);
                Drawable imgDrawable1 = activity.getResources().getDrawable(R.mipmap.luyin_stop);
                // setCompoundDrawables draws a drawable using its current bounds, so the bounds
                // are first set to the image's own size.
                imgDrawable1.setBounds(0, 0, imgDrawable1.getMinimumWidth(), imgDrawable1.getMinimumHeight());
                activity.retakeButton.setCompoundDrawables(null, imgDrawable1, null, null);
                activity.player.stop();
                activity.player.reset();
                activity.mp3Recorder.stop();
                activity.mp3Recorder.resume();
                // filePath still names the old recording at this point; that file is deleted
                // before filePath is replaced below, and after both the player and the recorder
                // have been stopped.
                activity.deleteRecordFile(activity.filePath);
                SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                // The name is a fourteen-digit timestamp from year to second, so two restarts
                // within the same second produce the same file name.
                String datetime = sf.format(new Date());
                activity.recordFile = new File(activity.recordDir, datetime + ".mp3");
                activity.filePath = activity.recordFile.getAbsolutePath();
                activity.mp3Recorder = new com.czt.mp3recorder.MP3Recorder(activity.context, activity.recordFile);
                break;
            default:
                break;
        }
        ((RegainRecordDialog) v.getTag(R.id.tag_first)).dismiss();
    }
}
