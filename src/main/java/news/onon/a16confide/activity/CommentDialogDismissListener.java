/*
 * When the input dialog is dismissed, for any reason, its current text is copied into the
 * activity's replyEditable field.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final MyCommentActivity activity;
    CommentDialogDismissListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.replyEditable = activity.inputDialog.getInputText();
    }
}
