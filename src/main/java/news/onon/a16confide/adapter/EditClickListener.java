/*
 * Handles taps on the middle area of a RecordAdapter row and reads the row index from the view tag
 * stored under R.id.view_tag_position. In edit mode a tap flips that item's selection and keeps
 * the adapter's selectedCount in step. Outside edit mode the tap goes to the item click listener.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.utils.DebugLog;

class EditClickListener implements View.OnClickListener {
    final RecordAdapter adapter;

    EditClickListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The cast relies on bindViewHolder storing an int under this key for every row.
        int clickPosition = (int) view.getTag(R.id.view_tag_position);
        DebugLog.logDebug("clickPosition" + clickPosition);
        if (adapter.editMode) {
            EditableBean item = adapter.items.get(clickPosition);
            item.setEdit(!item.isEdit());
            // Counting by the new flag means two taps cancel out: the first adds one and the
            // second subtracts one.
            if (item.isEdit()) {
                adapter.selectedCount++;
            } else {
                adapter.selectedCount--;
            }
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
            }
            adapter.notifyDataSetChanged();
        }
        if (adapter.itemClickListener != null) {
            if (!adapter.editMode) {
                adapter.itemClickListener.onItemClick(clickPosition);
            }
        }
    }
}
