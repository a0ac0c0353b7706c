/*
 * Reacts to selection-count changes from the collection adapter. The delete button is enabled for
 * any nonzero count, so 0 disables it and 3 enables it.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.utils.DebugLog;

class CollectionSelectionListener implements OnSelectionChangeListener {
    final MyCollectionActivity activity;
    CollectionSelectionListener(MyCollectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelectionChanged(int selectedCount) {
        DebugLog.logDebug("selectedCount===" + selectedCount);
        activity.deleteButton.setEnabled(selectedCount != 0);
    }
}
