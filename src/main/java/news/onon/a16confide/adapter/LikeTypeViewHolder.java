/*
 * Holds the cell views of a like-category grid item. They are looked up once, so LikeTypeAdapter
 * can rebind recycled cells without repeated findViewById calls.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;

class LikeTypeViewHolder extends BaseViewHolder {
    /**
     * Shows the check state through setSelected.
     */
    ImageView checkView;
    TextView nameText;
    ImageView imageView;
    final LikeTypeAdapter likeTypeAdapter;

    public LikeTypeViewHolder(LikeTypeAdapter likeTypeAdapter, View view) {
        super(likeTypeAdapter, view);
        this.likeTypeAdapter=likeTypeAdapter;

        checkView = (ImageView) view.findViewById(R.id.iv_type_check);
        nameText = (TextView) view.findViewById(R.id.tv_type);
        imageView = (ImageView)view.findViewById(R.id.iv_type);
    }
}
