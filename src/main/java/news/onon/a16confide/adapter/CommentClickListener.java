/*
 * Click handler that MyCommentAdapter binds to a row's reply button. It forwards the row position
 * and that row's MyCommentBean to the adapter's action listener, and does nothing when no listener
 * is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final MyCommentAdapter adapter;
    final int position;

    CommentClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCommentClick(position, adapter.comments.get(position));
        }
    }
}
