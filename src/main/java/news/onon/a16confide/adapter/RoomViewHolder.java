/*
 * Holds the views of one room row in the home list: auth avatar, image, title and general text,
 * like count, record tag text, icon and layout, a content type label and the base view. All
 * lookups happen once here, and a missing id in the layout leaves that field null rather than
 * failing at this point.
 */
package news.onon.a16confide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class RoomViewHolder extends RecyclerView.ViewHolder {
    final HomeFragmentRecyclerAdapter adapter;
    CircleImg authImage;
    public ImageView image;
    ImageView recordTagIcon;
    public TextView titleText;
    public TextView generalText;
    TextView likeCountText;
    TextView recordTagText;
    TextView contentTypeText;
    View recordLayout;
    public View baseView;

    public RoomViewHolder(HomeFragmentRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        baseView= itemView.findViewById(R.id.baseview);
        authImage = (CircleImg) itemView.findViewById(R.id.cir_img_auth);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
        titleText = (TextView) itemView.findViewById(R.id.tv_titile);
        generalText = (TextView) itemView.findViewById(R.id.tv_general);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_like_count);
        recordTagText = (TextView) itemView.findViewById(R.id.tv_record_tag);
        contentTypeText = (TextView) itemView.findViewById(R.id.tv_content_type);
        recordTagIcon = (ImageView) itemView.findViewById(R.id.iv_record_tag);
        recordLayout = itemView.findViewById(R.id.rl_record);
    }
}
