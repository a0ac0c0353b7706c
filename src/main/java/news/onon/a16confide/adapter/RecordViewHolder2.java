/*
 * Looks up, once per inflated item_list_record row, the title, module-type, listen-count and
 * like-count text views and the circular avatar image, which RecordAdapter2.bindViewHolder then
 * fills. contentTypeView's background has to be a GradientDrawable, since the adapter casts it to
 * one to recolor it.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class RecordViewHolder2 extends BaseViewHolder {
    final RecordAdapter2 adapter;
    TextView titleView;
    TextView contentTypeView;
    TextView listenerCountView;
    TextView likeCountView;
    CircleImg userImageView;

    public RecordViewHolder2(RecordAdapter2 adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.tv_titile);
        contentTypeView = (TextView) view.findViewById(R.id.tv_content_type);
        listenerCountView = (TextView) view.findViewById(R.id.tv_listener_count);
        likeCountView = (TextView) view.findViewById(R.id.tv_like_count);
        userImageView = (CircleImg) view.findViewById(R.id.ci_user_img);
    }
}
