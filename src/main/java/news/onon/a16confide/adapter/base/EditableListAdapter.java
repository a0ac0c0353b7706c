/*
 * Base list adapter that keeps a list of EditableBean items and adds an edit mode, in which rows
 * show check boxes and taps select items instead of opening them. Subclasses call applyEditLayout
 * and attach clickListener when binding; ItemClickListener then either toggles an item's edit flag
 * and selectedCount or forwards the position to itemClickListener. toggleSelectAll and
 * toggleEditMode keep selectedCount and allSelected in step with the item flags, and every method
 * here that changes the list or selection, except clearItems, refreshes the views.
 */
package news.onon.a16confide.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

import news.onon.a16confide.adapter.ViewHolderAdapter;
import news.onon.a16confide.beans.EditableBean;

public abstract class EditableListAdapter extends ViewHolderAdapter {
    public OnSelectionChangeListener selectionListener;
    /**
     * One instance serves all rows; it finds the row from the position tag set on midView.
     */
    protected View.OnClickListener clickListener =new ItemClickListener(this);
    protected boolean allSelected;
    public boolean editMode;
    public ArrayList<EditableBean> items;
    public OnItemClickListener itemClickListener;
    public int selectedCount;

    public EditableListAdapter(Context context) {
        super(context);
        this.editMode = false;
        this.allSelected = false;
        this.items = new ArrayList();
        this.selectedCount = 0;
    }

    public EditableBean getEditableItem(int position) {
        return this.items.get(position);
    }

    // in edit mode the row content shifts right to make room for the check box
    protected void applyEditLayout(View subLayout, View checkBox) {
        RelativeLayout.LayoutParams checkBoxLayoutParams = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
        // The shift is the check box width plus its left margin: 60 px wide with a 20 px margin
        // gives 80. The matching negative right margin offsets the left one, so content whose
        // width follows the parent is moved rather than narrowed. The width must be an explicit
        // pixel size for this sum to hold.
        int spacingThreshold =
                checkBoxLayoutParams.width + checkBoxLayoutParams.leftMargin;
        RelativeLayout.LayoutParams subLayoutParams =
                (RelativeLayout.LayoutParams) subLayout.getLayoutParams();
        subLayoutParams.leftMargin = this.editMode ? spacingThreshold : 0;
        subLayoutParams.rightMargin = this.editMode ? -spacingThreshold : 0;
        subLayout.setLayoutParams(subLayoutParams);
        checkBox.setVisibility(!this.editMode ? View.GONE : View.VISIBLE);
    }

    public void removeItems(ArrayList<? extends EditableBean> itemsToRemove) {
        items.removeAll(itemsToRemove);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnSelectionListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public void addItems(ArrayList<? extends EditableBean> itemsToAdd) {
        this.items.addAll(itemsToAdd);
        notifyDataSetChanged();
    }

    /**
     * selectionListener is called without a null check, so it must be set first. With 5 items,
     * selecting all sets selectedCount to 5; a second call clears every flag and sets it to 0.
     */
    public void toggleSelectAll() {
        this.allSelected = !this.allSelected;
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            EditableBean item = (EditableBean) iterator.next();
            item.setEdit(this.allSelected);
        }

        this.selectedCount = this.allSelected ? this.items.size() : 0;
        this.selectionListener.onSelectionChanged(this.selectedCount);
        this.notifyDataSetChanged();
    }

    /**
     * Passing the list returned by getItems empties it before it is copied; addItems does the
     * single refresh.
     */
    public void setItems(ArrayList<? extends EditableBean> itemsToSet) {
        this.items.clear();
        this.addItems(itemsToSet);
    }

    public ArrayList<? extends EditableBean> getSelectedItems() {
        ArrayList<EditableBean> selectedList = new ArrayList();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            EditableBean item = (EditableBean) iterator.next();
            if (item.isEdit()) {
                selectedList.add(item);
            }
        }

        return selectedList;
    }

    /**
     * Leaving edit mode clears every item's flag and both counters; entering it keeps existing
     * flags.
     */
    public void toggleEditMode() {
        this.editMode = !this.editMode;
        if (!this.editMode) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                EditableBean item = (EditableBean) iterator.next();
                item.setEdit(false);
            }

            this.selectedCount = 0;
            this.allSelected = false;
        }

        this.notifyDataSetChanged();
    }

    /**
     * Does not refresh the views, so the caller must call notifyDataSetChanged.
     */
    public void clearItems() {
        this.items.clear();
        this.selectedCount = 0;
    }

    public ArrayList<? extends EditableBean> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getEditableItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are removed or inserted.
        return (long) position;
    }

    public void onPause() {
        if (this.editMode) {
            this.toggleEditMode();
        }
    }

}
