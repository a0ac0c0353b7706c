/*
 * Confirmation callback that runs only after the user confirms a delete. It hands the comment id,
 * target id, type and list position, all captured at construction, to the comment presenter's
 * deleteComment.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.dialog.ConfirmCallback;

class CommentActionCallback implements ConfirmCallback {
    final QingsuDetailsActivity activity;
    final int commentId;
    final int targetId;
    final int type;
    final int position;

    CommentActionCallback(QingsuDetailsActivity activity, int commentId, int targetId, int type, int position) {
        this.activity = activity;
        this.commentId = commentId;
        this.targetId = targetId;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The values are forwarded unchanged; the callback itself removes nothing from the list.
        activity.commentPresenter.deleteComment(commentId, targetId, type, position);
    }
}
