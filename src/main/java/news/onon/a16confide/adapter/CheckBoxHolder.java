/*
 * Caches the row's CheckBox, found once by R.id.checkbox, together with the owning ConfideAdapter
 * so binding code need not search the view again.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;

import news.onon.a16confide.R;

class CheckBoxHolder extends BaseViewHolder {
    final ConfideAdapter adapter;
    CheckBox checkBox;

    public CheckBoxHolder(ConfideAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
    }
}
