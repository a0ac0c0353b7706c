/*
 * Records the report reason chosen from a group of checkable buttons. When one becomes checked,
 * its Integer tag becomes activity.selectedType; unchecking leaves the value unchanged.
 */
package news.onon.a16confide.activity;

import android.widget.CompoundButton;

class ReportCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ReportActivity activity;
    ReportCheckedChangeListener(ReportActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.selectedType = (Integer) buttonView.getTag();
        }
    }
}
