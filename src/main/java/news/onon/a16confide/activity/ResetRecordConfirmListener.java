/*
 * Handles the buttons of the re-record confirmation dialog. The dialog is taken from the clicked
 * view's tag_first tag and dismissed for every button. Only bt_do then returns the recording
 * screen to its starting state: it clears the flags, restores the record button and note, hides
 * the pause, save and re-record controls and the music panels, and re-enables the music controls.
 * Last, it stops the recorder and zeroes the clock.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.RegainRecordDialog;

class ResetRecordConfirmListener implements View.OnClickListener {
    final RecordActivity activity;

    ResetRecordConfirmListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Precondition: each dialog button must carry its RegainRecordDialog under R.id.tag_first.
        RegainRecordDialog dialog = (RegainRecordDialog) v.getTag(R.id.tag_first);
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.bt_do:
                activity.recording = false;
                activity.micOpen = false;
                activity.recordControl.setImageResource(R.mipmap.my_luyin);
                activity.recordControl.setBackgroundResource(R.drawable.bg_record_frame);
                activity.noteText.setText("最长90分钟录制");
                activity.regainRecordControl.setVisibility(View.GONE);
                activity.pauseRecordText.setVisibility(View.GONE);
                activity.saveRecordText.setVisibility(View.GONE);
                // setCompoundDrawables uses whatever bounds the drawable already has, so the
                // bounds are set to its minimum size first; without them the icon would not show.
                Drawable startDrawable = activity.getResources().getDrawable(R.mipmap.luyin_stop);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                activity.pauseRecordText.setCompoundDrawables(null, startDrawable, null, null);
                activity.pauseRecordText.setText("暂停");
                activity.layoutBgMusic1.setVisibility(View.GONE);
                activity.layoutBgMusic2.setVisibility(View.GONE);
                // The loop toggles are deselected here, but the pendingSave and pendingDiscard
                // flags and the recorder's loop settings are not changed in this handler.
                activity.cycleButton1.setSelected(false);
                activity.cycleButton2.setSelected(false);
                activity.musicControl1.setClickable(true);
                activity.musicControl2.setClickable(true);
                activity.musicControl1.setBackgroundResource(R.drawable.bg_record_ctrl);
                activity.musicControl2.setBackgroundResource(R.drawable.bg_record_ctrl);
                activity.bgMusic1Text.setVisibility(View.VISIBLE);
                activity.bgMusic2Text.setVisibility(View.VISIBLE);
                activity.audioRecorder.stopRecording();
                // startTime is zeroed after the recorder stops, so the next recording's clock and
                // playback length start from 0.
                activity.startTime = 0;
                break;
        }
    }
}
