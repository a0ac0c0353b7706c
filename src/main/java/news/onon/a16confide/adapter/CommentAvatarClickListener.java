/*
 * Forwards a tap on a first-level comment's avatar to the adapter's user-click callback, passing
 * that comment's user id, type and nickname; nothing happens while no callback is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.CommentBean;

class CommentAvatarClickListener implements View.OnClickListener {
    final QingSuDetailsAdapter adapter;
    final CommentBean comment;

    CommentAvatarClickListener(QingSuDetailsAdapter adapter, CommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userClickListener != null)
            adapter.userClickListener.onUserClick(comment.getUserId(), comment.getUserType(), comment.getUserNick());
    }
}
