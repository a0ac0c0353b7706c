/*
 * Holds the views of one published-record row for PublishedRecordAdapter, found once from
 * item_list_record_published. midView carries the position tag and the shared click listener, and
 * baseView receives the last-row bottom padding. subLayout and checkIcon are the pair the adapter
 * passes to applyEditLayout.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class PublishedRecordViewHolder extends BaseViewHolder {
    final PublishedRecordAdapter adapter;
    ImageView checkIcon;
    public TextView titleView;
    public TextView typeView;
    public TextView listenerCountView;
    public TextView likeCountView;
    public CircleImg userImage;
    View baseView;
    View midView;
    View subLayout;

    public PublishedRecordViewHolder(PublishedRecordAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        checkIcon = (ImageView) view.findViewById(R.id.iv_check);
        titleView = (TextView) view.findViewById(R.id.tv_titile);
        typeView = (TextView) view.findViewById(R.id.tv_content_type);
        listenerCountView = (TextView) view.findViewById(R.id.tv_listener_count);
        likeCountView = (TextView) view.findViewById(R.id.tv_like_count);
        userImage = (CircleImg) view.findViewById(R.id.ci_user_img);
        subLayout = view.findViewById(R.id.layout_sub_layout_record);
        baseView = view.findViewById(R.id.rl_baseview);
        midView = view.findViewById(R.id.rl_mid_view);
    }
}
