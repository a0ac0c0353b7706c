/*
 * Base holder for every cry wall history row; it looks up the edit checkbox that bindViewHolder
 * sets from each item's edit flag.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;

import news.onon.a16confide.R;

public class EditViewHolder extends BaseViewHolder {

    CheckBox editCheckBox;

    public EditViewHolder(CryWallHistoryAdapter listAdapter, View itemView) {
        super(listAdapter, itemView);
        editCheckBox = (CheckBox) itemView.findViewById(R.id.cb_edit);
    }

}
