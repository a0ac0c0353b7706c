/*
 * Sends a reply when the input dialog reports text. It shows the loading dialog unless the
 * activity is finishing, then calls replyComment with the stored parent and reply ids.
 */
package news.onon.a16confide.activity;

import android.text.Editable;

import news.onon.a16confide.dialog.EditableListener;
import news.onon.a16confide.utils.EmotionUtil;

class CommentEditListener implements EditableListener {
    final MyCommentActivity activity;
    final int parentId;
    final int replyId;
    CommentEditListener(MyCommentActivity activity, int parentId, int replyId) {
        this.activity = activity;
        this.parentId = parentId;
        this.replyId = replyId;
    }
    @Override
    public void onTextChanged(Editable editable) {
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
        }
        // The editable argument is not used; the text is read again from inputDialog and passed
        // through EmotionUtil.toEmotionText.
        activity.replyComment(parentId, replyId, EmotionUtil.toEmotionText(activity.inputDialog.getInputText()), null);
    }
}
