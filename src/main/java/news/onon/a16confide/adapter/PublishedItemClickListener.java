/*
 * Shared click handler for published-record rows. It reads the row position from the clicked
 * view's view_tag_position tag, which PublishedRecordAdapter sets on each bind.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.utils.DebugLog;

class PublishedItemClickListener implements View.OnClickListener {
    final PublishedRecordAdapter adapter;

    PublishedItemClickListener(PublishedRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view must carry an Integer under view_tag_position; a missing tag fails to unbox and
        // throws.
        int clickPosition = (int) v.getTag(R.id.view_tag_position);
        DebugLog.logDebug("clickPosition" + clickPosition);
        // In edit mode a click flips the bean's edit flag and moves selectedCount by one. For
        // example, two rows selected plus a tap on an unselected row gives 3. The handler then
        // reports the count and rebinds the list. Outside edit mode the click goes to
        // itemClickListener instead.
        if (adapter.editMode) {
            EditableBean bean = adapter.items.get(clickPosition);
            bean.setEdit(!bean.isEdit());
            if (bean.isEdit()) {
                adapter.selectedCount++;
            } else {
                adapter.selectedCount--;
            }
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
            }
            adapter.notifyDataSetChanged();
        }
        if (adapter.itemClickListener != null && !adapter.editMode) {
            adapter.itemClickListener.onItemClick(clickPosition);
        }
    }
}
