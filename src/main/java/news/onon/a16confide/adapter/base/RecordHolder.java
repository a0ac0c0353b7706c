/*
 * Holds the views of a record row. It extends BaseViewHolder directly, so it carries its own check
 * box, middle area, outer view and sub layout fields, found under different ids from the confide
 * rows, for RecordAdapter's edit layout and padding code.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.view.CircleImg;

class RecordHolder extends BaseViewHolder {

    final RecordAdapter adapter6;
    View midView;
    View baseView;
    ImageView checkBox;
    View subLayout;
    TextView titleText;
    TextView typeText;
    TextView listenerCountText;
    TextView likeCountText;
    CircleImg avatar;

    public RecordHolder(RecordAdapter adapter,View view) {
        super(adapter, view);
        adapter6=adapter;
        // Receives the position tag and the shared click listener in RecordAdapter.
        this.midView = view.findViewById(R.id.rl_mid_view);
        this.baseView = view.findViewById(R.id.rl_baseview);
        this.checkBox = (ImageView) view.findViewById(R.id.iv_check);
        this.subLayout = view.findViewById(R.id.layout_sub_layout_record);
        this.titleText = (TextView) view.findViewById(R.id.tv_titile);
        this.typeText = (TextView) view.findViewById(R.id.tv_content_type);
        this.listenerCountText = (TextView) view.findViewById(R.id.tv_listener_count);
        this.likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
        this.avatar = (CircleImg) view.findViewById(R.id.ci_user_img);
    }
}
