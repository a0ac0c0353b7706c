/*
 * Caches the views of one live-room row, looked up once in the constructor, so LiveRoomAdapter can
 * refill recycled rows.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class LiveRoomViewHolder extends BaseViewHolder {
    TextView titleText;
    TextView likeCountText;
    TextView listenerCountText;
    /**
     * The adapter casts its background to GradientDrawable to tint the badge.
     */
    TextView typeText;
    /**
     * The avatar uses the app's CircleImg view, which is the target of the Glide load.
     */
    CircleImg avatar;

    final LiveRoomAdapter liveRoomAdapter;

    public LiveRoomViewHolder(LiveRoomAdapter hotGridAdapter, View view) {
        super(hotGridAdapter, view);
        this.liveRoomAdapter=hotGridAdapter;

        titleText = (TextView) view.findViewById(R.id.tv_titile);
        likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
        listenerCountText = (TextView) view.findViewById(R.id.tv_listener_count);
        typeText = (TextView) view.findViewById(R.id.tv_content_type);
        avatar = (CircleImg) view.findViewById(R.id.ci_user_img);
    }
}
