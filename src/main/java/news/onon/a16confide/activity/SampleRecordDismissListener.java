/*
 * When a dialog over the recording screen closes, brings the MP3 recorder in line with
 * activity.recordPaused: paused if the flag is set, resumed otherwise.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class SampleRecordDismissListener implements android.content.DialogInterface.OnDismissListener {

    final SampleRecordActivity activity;
    SampleRecordDismissListener(SampleRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.recordPaused) {
            activity.mp3Recorder.pause();
        } else {
            activity.mp3Recorder.resume();
        }
    }

}
