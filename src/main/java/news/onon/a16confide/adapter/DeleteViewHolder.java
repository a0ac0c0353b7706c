/*
 * Holds a deleted-post row of the cry wall history: besides the inherited edit checkbox it keeps
 * the content layout passed to applyEditLayout and a second reference to the same checkbox id.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import news.onon.a16confide.R;

public class DeleteViewHolder extends EditViewHolder {

    public CheckBox checkBox;
    RelativeLayout contentLayout;

    public DeleteViewHolder(CryWallHistoryAdapter listAdapter, View itemView) {
        super(listAdapter, itemView);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_edit);
    }

}
