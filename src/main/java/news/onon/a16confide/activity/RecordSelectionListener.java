/*
 * Enables the delete text only while at least one record is selected, and logs the count on each
 * change. A count of zero disables it.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.utils.DebugLog;

class RecordSelectionListener implements OnSelectionChangeListener {
    final MyRecordActivity activity;

    RecordSelectionListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int selectedSize) {
        DebugLog.logDebug("selectedCount===" + selectedSize);
        this.activity.deleteText.setEnabled(selectedSize != 0);
    }
}
