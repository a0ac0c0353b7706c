/*
 * Captures one sub-comment at bind time. On an avatar tap it hands that sub-comment's user id,
 * type and nickname to the adapter's user-click callback, if one is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.CommentSubBean;

class SubCommentAvatarClickListener implements View.OnClickListener {
    final QingSuDetailsAdapter adapter;
    final CommentSubBean comment;

    SubCommentAvatarClickListener(QingSuDetailsAdapter adapter, CommentSubBean sub) {
        this.adapter = adapter;
        this.comment = sub;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userClickListener != null)
            adapter.userClickListener.onUserClick(comment.getUserId(), comment.getUserType(), comment.getUserNick());
    }
}
