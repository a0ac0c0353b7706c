/*
 * Flips the clicked view's selected state, stores it in the activity's pendingDiscard flag and
 * passes the same value to the recorder's setLoop for track 2.
 */
package news.onon.a16confide.activity;

import android.view.View;

class SecondChannelToggleClickListener implements View.OnClickListener {
    final RecordActivity activity;

    SecondChannelToggleClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.pendingDiscard = v.isSelected();
        activity.audioRecorder.setLoop(2, activity.pendingDiscard);
    }
}
