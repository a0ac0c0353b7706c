/*
 * Tracks which comment checkboxes in a ConfideAdapter are checked and reports to the hosting
 * ConfideActivity whether any are checked. On each check change the box is added to or removed
 * from the adapter's checkedBoxes, and the activity is told setAllChecked(true) while at least one
 * box remains checked, or false once none are. The adapter's context must be a ConfideActivity, or
 * the cast fails.
 */
package news.onon.a16confide.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import news.onon.a16confide.activity.ConfideActivity;
import news.onon.a16confide.utils.DebugLog;

class CommentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final ConfideAdapter adapter;

    CommentCheckListener(ConfideAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag records the row position, so code that reads checkedBoxes can tell which row
            // each box belongs to.
            buttonView.setTag(this.position);
            this.adapter.checkedBoxes.add((CheckBox) buttonView);
        } else {
            this.adapter.checkedBoxes.remove(buttonView);
        }

        DebugLog.logVerbose(this.adapter.tag + "是否进行了监听" + this.adapter.checkBoxes.size());
        // This is re-evaluated after every change, so unchecking the last box sets the activity
        // state back to false.
        if (this.adapter.checkedBoxes.size() > 0) {
            ((ConfideActivity) this.adapter.context).setAllChecked(true);
        } else {
            DebugLog.logVerbose(this.adapter.tag + "是否进行了监听@@@");
            ((ConfideActivity) this.adapter.context).setAllChecked(false);
        }

    }
}
