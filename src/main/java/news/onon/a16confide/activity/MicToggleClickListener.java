/*
 * Click handler for the first background-music control on the recording screen. It flips the
 * view's selection and clears the second control, so at most one music track is chosen. It then
 * recomputes musicPlaying and drives audioRecorder and the note text according to whether music is
 * now on and whether the microphone is open. Starting a recording here also starts the handler's
 * message 2 tick loop in RecordTimerHandler, unless that message is already queued.
 */
package news.onon.a16confide.activity;

import android.view.View;

class MicToggleClickListener implements View.OnClickListener {
    final RecordActivity activity;

    MicToggleClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.bgMusic1Selected = v.isSelected();
        // Because bgMusic2Selected is forced to false, musicPlaying ends up equal to
        // bgMusic1Selected.
        activity.musicControl2.setSelected(false);
        activity.bgMusic2Selected = false;
        activity.musicPlaying = activity.bgMusic1Selected || activity.bgMusic2Selected;
        activity.pauseRecordText.setVisibility(View.VISIBLE);
        activity.saveRecordText.setVisibility(View.VISIBLE);
        if (activity.musicPlaying) {
            activity.audioRecorder.setActiveTrack(1);
            // With the mic open, the mic stays enabled and recording resumes over track 1. The
            // note says the music has been turned down.
            if (activity.micOpen) {
                activity.noteText.setText("麦克风正在录制中，配乐已调低");
                activity.audioRecorder.setMicEnabled(true);
                activity.audioRecorder.resumeRecording();
            } else {
                activity.noteText.setText("麦克风未开启，正在录制配乐");
                activity.recording = true;
                // Recording and the timer start only when the recorder is idle. The hasMessages(2)
                // check keeps a second self-rescheduling tick loop from starting; two loops would
                // make the clock advance about twice as fast.
                if (!activity.audioRecorder.isRecording()) {
                    activity.audioRecorder.startRecording();
                    if (!activity.handler.hasMessages(2)) {
                        activity.handler.sendEmptyMessage(2);
                    }
                }
                activity.audioRecorder.setActiveTrack(1);
                activity.audioRecorder.setMicEnabled(false);
                activity.audioRecorder.resumeRecording();
            }
        } else {
            // With music off, an open mic stays enabled while a closed mic pauses the recording.
            // Track 1 is stopped in both cases.
            if (activity.micOpen) {
                activity.noteText.setText("麦克风正在录制中");
                activity.audioRecorder.setMicEnabled(true);
            } else {
                activity.noteText.setText("录音已暂停");
                activity.audioRecorder.pauseRecording();
            }
            activity.audioRecorder.stopTrack(1);
        }
    }
}
