/*
 * Confirmation callback for deleting a comment.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.dialog.ConfirmCallback;

/**
 * Keeps the bounds given at construction and passes them unchanged to confirmDeleteComment on confirm.
 */
class PositionedActionListener implements ConfirmCallback
{
    final RecordReceiveActivity activity;

    final int left;
    final int top;
    final int right;
    final int bottom;

    PositionedActionListener(RecordReceiveActivity activity, int left, int top, int right, int bottom)
    {
        this.activity = activity;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    @Override
    public void onConfirm()
    {
        // commentPresenter is read when the user confirms, not at construction, so it must be set
        // on the activity before the dialog is confirmed.
        activity.commentPresenter.deleteComment(left, top, right, bottom);
    }
}
