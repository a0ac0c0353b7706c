/*
 * Caches the views of one live-or-record row so LiveRecordAdapter can refill recycled rows. All
 * views are looked up once, in the constructor.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;

class LiveRecordViewHolder extends BaseViewHolder {
    TextView titleText;
    TextView likeCountText;
    TextView listenerCountText;
    /**
     * Its background must be a GradientDrawable, since the adapter casts it to set the badge
     * color.
     */
    TextView typeText;
    TextView authorText;
    ImageView avatar;
    /**
     * Receives the live or the ended gif, depending on the row kind.
     */
    ImageView liveTag;
    final LiveRecordAdapter liveRecordAdapter;

    public LiveRecordViewHolder(LiveRecordAdapter hotGridAdapter, View view) {
        super(hotGridAdapter, view);
        this.liveRecordAdapter=hotGridAdapter;

        titleText = (TextView) view.findViewById(R.id.tv_titile);
        likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
        listenerCountText = (TextView) view.findViewById(R.id.tv_listener_count);
        typeText = (TextView) view.findViewById(R.id.tv_content_type);
        authorText = (TextView) view.findViewById(R.id.tv_author);
        avatar = (ImageView) view.findViewById(R.id.ci_user_img);
        liveTag = (ImageView) view.findViewById(R.id.iv_live_tag1);
    }
}
