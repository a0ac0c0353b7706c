/*
 * Looks up, in one inflated item_list_system_msg view, the CardView that receives presses and the
 * time, title and content text views. SystemMsgAdapter.bindViewHolder fills these views and wires
 * the card's tap and long-press handlers.
 */
package news.onon.a16confide.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;

class SystemMsgViewHolder extends BaseViewHolder {
    final SystemMsgAdapter adapter;
    CardView cardView;
    TextView timeView;
    TextView titleView;
    TextView contentView;

    public SystemMsgViewHolder(SystemMsgAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        cardView = (CardView) view.findViewById(R.id.system_item);
        timeView = (TextView) view.findViewById(R.id.system_time);
        titleView = (TextView) view.findViewById(R.id.system_title);
        contentView = (TextView) view.findViewById(R.id.system_content);
    }
}
