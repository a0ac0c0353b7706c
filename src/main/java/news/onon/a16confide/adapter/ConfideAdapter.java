/*
 * Backs a list of confide rows, each holding a checkbox that appears only while selection mode is
 * on. Binding in selection mode resets the row's box to unchecked and takes it out of
 * checkedBoxes. The box is recorded in checkBoxes once, and a CommentCheckListener is attached for
 * the row's position.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;

public class ConfideAdapter extends ViewHolderAdapter {
    List<CheckBox> checkBoxes = new ArrayList<>();
    List<CheckBox> checkedBoxes = new ArrayList<>();
    String tag = ConfideAdapter.class.getSimpleName();
    private boolean selectionMode = false;

    public ConfideAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CheckBoxHolder(this, View.inflate(context, R.layout.item_list_confide, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        CheckBoxHolder holder1 = (CheckBoxHolder) holder;
        if (selectionMode) {
            holder1.checkBox.setVisibility(View.VISIBLE);
            // The old listener is detached before setChecked(false), so resetting a reused box
            // does not fire the listener of the row it showed before.
            holder1.checkBox.setOnCheckedChangeListener(null);
            holder1.checkBox.setChecked(false);
            // A box reset to unchecked must not stay in checkedBoxes, and the contains check keeps
            // each distinct box in checkBoxes only once.
            checkedBoxes.remove(holder1.checkBox);
            if (!checkBoxes.contains(holder1.checkBox)) {
                checkBoxes.add(holder1.checkBox);
            }
            holder1.checkBox.setOnCheckedChangeListener(new CommentCheckListener(this, position));

        } else {
            holder1.checkBox.setVisibility(View.GONE);

        }

    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getCount() {
        // Ten rows always, and getItem gives no data, so bindViewHolder binds only the checkbox
        // state.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
