/*
 * Holds the next-step button of the interest picker, found once when its row is inflated for
 * LikeListAdapter.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.Button;

import news.onon.a16confide.R;

class NextStepViewHolder extends BaseViewHolder {
    Button nextStepButton;
    final LikeListAdapter likeListAdapter;

    public NextStepViewHolder(LikeListAdapter adapter, View view) {
        super(adapter, view);
        this.likeListAdapter=adapter;

        nextStepButton = (Button) view.findViewById(R.id.bt_next_step);
    }
}
