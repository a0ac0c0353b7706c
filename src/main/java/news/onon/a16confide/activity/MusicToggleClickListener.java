/*
 * Click handler for the second background-music control. It mirrors the first control's handler
 * but works on track 2 and clears the first control, so at most one track is chosen. Depending on
 * whether music is now on and whether the mic is open, it enables the mic and resumes, or records
 * only the music, or pauses. Starting a fresh recording also starts the message 2 tick loop if it
 * is not already queued.
 */
package news.onon.a16confide.activity;

import android.view.View;

class MusicToggleClickListener implements View.OnClickListener {
    final RecordActivity activity;

    MusicToggleClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.bgMusic2Selected = v.isSelected();
        activity.musicControl1.setSelected(false);
        activity.bgMusic1Selected = false;
        // Because bgMusic1Selected was just set to false, musicPlaying here equals
        // bgMusic2Selected.
        activity.musicPlaying = activity.bgMusic1Selected || activity.bgMusic2Selected;
        activity.pauseRecordText.setVisibility(View.VISIBLE);
        activity.saveRecordText.setVisibility(View.VISIBLE);
        if (activity.musicPlaying) {
            activity.audioRecorder.setActiveTrack(2);
            if (activity.micOpen) {
                activity.noteText.setText("麦克风正在录制中，配乐已调低");
                activity.audioRecorder.setMicEnabled(true);
                activity.audioRecorder.resumeRecording();
            } else {
                activity.noteText.setText("麦克风未开启，正在录制配乐");
                activity.recording = true;
                // The recorder is started only when idle. The timer loop starts only when no
                // message 2 is pending, so repeated clicks never start parallel tick loops.
                if (!activity.audioRecorder.isRecording()) {
                    activity.audioRecorder.startRecording();
                    if (!activity.handler.hasMessages(2)) {
                        activity.handler.sendEmptyMessage(2);
                    }
                }
                activity.audioRecorder.setActiveTrack(2);
                activity.audioRecorder.setMicEnabled(false);
                activity.audioRecorder.resumeRecording();
            }
        } else {
            // With music off and the mic open, recording resumes with the mic on; with the mic
            // closed, it pauses. Track 2 is stopped either way.
            if (activity.micOpen) {
                activity.noteText.setText("麦克风正在录制中");
                activity.audioRecorder.setMicEnabled(true);
                activity.audioRecorder.resumeRecording();
            } else {
                activity.noteText.setText("录音已暂停");
                activity.audioRecorder.pauseRecording();
            }
            activity.audioRecorder.stopTrack(2);
        }
    }
}
