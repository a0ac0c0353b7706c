/*
 * Moves keyboard focus to the row's reply input when the input is clicked.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class ReplyFocusListener implements View.OnClickListener {
    final QingSuViewHolder holder;
    final QingSuListAdapter adapter;

    ReplyFocusListener(QingSuListAdapter adapter, QingSuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.replyInput.requestFocus();
    }
}
