/*
 * Handles the back-confirmation dialog of the recording screen. The dialog under tag_first is
 * always dismissed. On bt_do, the timer loops and recorder are stopped, the current recording file
 * is deleted and the screen finishes, discarding the recording.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.BackRecordDialog;

class SampleRecordStopClickListener implements android.view.View.OnClickListener {
    final SampleRecordActivity activity;
    SampleRecordStopClickListener(SampleRecordActivity activity){
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        ((BackRecordDialog) v.getTag(R.id.tag_first)).dismiss();

        switch (v.getId()) {
            case R.id.bt_do:
                if (activity.progressHandler.hasMessages(1)) activity.progressHandler.removeMessages(1);
                if (activity.progressHandler.hasMessages(2)) activity.progressHandler.removeMessages(2);
                activity.mp3Recorder.stop();
                activity.deleteRecordFile(activity.filePath);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
