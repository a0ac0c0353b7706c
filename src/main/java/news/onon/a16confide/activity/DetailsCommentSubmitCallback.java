/*
 * Posts the text from the details screen's input dialog through the presenter. It shows the
 * loading dialog first, then sends a topic comment when mode is 0 or a reply when mode is 1.
 */
package news.onon.a16confide.activity;

import android.text.Editable;

import news.onon.a16confide.dialog.EditableListener;
import news.onon.a16confide.utils.EmotionUtil;

class DetailsCommentSubmitCallback implements EditableListener {
    final CryWallDetailsActivity activity;
    final int mode;
    final int position;
    final int viewType;

    DetailsCommentSubmitCallback(CryWallDetailsActivity parent, int i, int i2, int i3) {
        this.activity = parent;
        this.mode = i;
        this.position = i2;
        this.viewType = i3;
    }

    @Override
    public void onTextChanged(Editable s) {
        this.activity.loadingDialog.show();
        if (this.mode == 0) {
            // The posted text comes from activity.inputDialog and is converted by
            // EmotionUtil.toEmotionText. Mode 0 passes unusedFlag and position, and mode 1 passes
            // viewType and position.
            this.activity.presenter.postTopicComment(this.activity.unusedFlag, this.position, EmotionUtil.toEmotionText(this.activity.inputDialog.getInputText()), null, 0);
        } else if (this.mode == 1) {
            this.activity.presenter.postReply(this.viewType, this.position, EmotionUtil.toEmotionText(this.activity.inputDialog.getInputText()), null);
        }
    }
}
