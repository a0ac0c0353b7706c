/*
 * Copies the comment toggle into the activity's replyDisabled flag, so switching the toggle on
 * marks replies as disabled.
 */
package news.onon.a16confide.activity;

import com.zcw.togglebutton.ToggleButton;

class SubmitQingSuCommentToggleListener implements ToggleButton.OnToggleChanged {
    final SubmitQingSuActivit activity;

    SubmitQingSuCommentToggleListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.replyDisabled = on;
    }
}
