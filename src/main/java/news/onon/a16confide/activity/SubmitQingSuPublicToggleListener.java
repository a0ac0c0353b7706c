/*
 * Copies the toggle's state into the activity's anonymous flag; it is true while the toggle is
 * switched on.
 */
package news.onon.a16confide.activity;

import com.zcw.togglebutton.ToggleButton;

class SubmitQingSuPublicToggleListener implements ToggleButton.OnToggleChanged {
    final SubmitQingSuActivit activity;

    SubmitQingSuPublicToggleListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.anonymous = on;
    }
}
