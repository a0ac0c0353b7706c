/*
 * Holds the text view of one interest row in LikeListAdapter, found once when the row is inflated.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;

class LikeViewHolder extends BaseViewHolder {
    TextView likeText;
    final LikeListAdapter likeListAdapter;

    public LikeViewHolder(LikeListAdapter adapter, View view) {
        super(adapter, view);
        this.likeListAdapter=adapter;

        likeText = (TextView) view.findViewById(R.id.tv_like);
    }
}
