/*
 * Shared row click handler: in edit mode it flips the tapped item's edit flag, moves selectedCount
 * by one, notifies the selection listener and refreshes; otherwise it passes the position to
 * itemClickListener.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.EditableBean;

class ItemClickListener implements View.OnClickListener {

    final EditableListAdapter adapter;

    ItemClickListener(EditableListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag(R.id.view_tag_position);
        if (adapter.editMode) {
            EditableBean item = adapter.items.get(position);
            item.setEdit(!item.isEdit());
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
        // editMode is not changed above, so each tap takes exactly one of the two paths.
        if (adapter.itemClickListener != null && !adapter.editMode) {
            adapter.itemClickListener.onItemClick(position);
        }
    }

}
