/*
 * Flips the clicked view's selected state, stores the new state in the activity's pendingSave flag
 * and passes the same value to the recorder's setLoop for track 1.
 */
package news.onon.a16confide.activity;

import android.view.View;

class ChannelToggleClickListener implements View.OnClickListener {
    final RecordActivity activity;

    ChannelToggleClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.pendingSave = v.isSelected();
        activity.audioRecorder.setLoop(1, activity.pendingSave);
    }
}
