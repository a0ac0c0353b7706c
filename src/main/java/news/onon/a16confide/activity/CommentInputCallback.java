/*
 * Handles text submitted from the comment input dialog. It shows the wait dialog, then posts the
 * dialog's text through EmotionUtil.toEmotionText, either as a top-level comment or as a reply,
 * depending on the mode fixed at construction.
 */
package news.onon.a16confide.activity;

import android.text.Editable;

import news.onon.a16confide.dialog.EditableListener;
import news.onon.a16confide.utils.EmotionUtil;

class CommentInputCallback implements EditableListener {
    final QingsuDetailsActivity activity;
    final int mode;
    final int targetId;
    final int parentId;

    CommentInputCallback(QingsuDetailsActivity activity, int mode, int targetId, int parentId) {
        this.activity = activity;
        this.mode = mode;
        this.targetId = targetId;
        this.parentId = parentId;
    }

    @Override
    public void onTextChanged(Editable content) {
        // The content argument is never read; the text is fetched again from inputDialog. Mode 0
        // posts a topic comment on targetId, and mode 1 posts a reply under parentId. Any other
        // mode shows the wait dialog but sends nothing.
        activity.waitDialog.show();
        if (mode == 0) {
            activity.commentPresenter.postTopicComment(0, targetId, EmotionUtil.toEmotionText(activity.inputDialog.getInputText()), null, 0);
        } else if (mode == 1) {
            activity.commentPresenter.postReply(parentId, targetId, EmotionUtil.toEmotionText(activity.inputDialog.getInputText()), null);
        }
    }
}
