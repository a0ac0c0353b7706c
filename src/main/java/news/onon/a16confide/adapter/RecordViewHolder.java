/*
 * Holds the views of one RecordAdapter row, each looked up by id once when the row is inflated.
 * bindViewHolder fills the texts and play button, sets checkBox in edit mode, attaches click
 * listeners to midView, publishView and playerCtrl, and sets the bottom padding on baseView.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;

class RecordViewHolder extends BaseViewHolder {
    final RecordAdapter adapter16;
    public View subLayout;
    public View publishView;
    public ImageView playerCtrl;
    public TextView titleView;
    public TextView durationView;
    public TextView sizeView;
    /**
     * Its selected state shows whether the item is picked in edit mode.
     */
    ImageView checkBox;
    View midView;
    View baseView;

    public RecordViewHolder(RecordAdapter adapter, View view) {
        super(adapter, view);
        adapter16 = adapter;
        checkBox = view.findViewById(R.id.iv_check);
        subLayout = view.findViewById(R.id.layout_sub_layout_record);
        publishView = view.findViewById(R.id.tv_publish);
        playerCtrl = view.findViewById(R.id.iv_player_ctrl);
        titleView = view.findViewById(R.id.tv_titile);
        durationView = view.findViewById(R.id.tv_record_duration);
        sizeView = view.findViewById(R.id.tv_record_size);
        baseView = view.findViewById(R.id.rl_baseview);
        midView = view.findViewById(R.id.rl_mid_view);
    }
}
