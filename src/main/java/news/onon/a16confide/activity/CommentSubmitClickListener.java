/*
 * Submit handler for the inline comment box on the details screen, run through
 * SafeClickListener2's onSafeClick. Empty input gets a toast. Otherwise the activity's stored
 * inputText is converted with EmotionUtil.toEmotionText and posted as a topic comment or a reply,
 * according to replyType.
 */
package news.onon.a16confide.activity;

import android.text.TextUtils;
import android.view.View;

import news.onon.a16confide.utils.EmotionUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.SafeClickListener2;

class CommentSubmitClickListener extends SafeClickListener2 {
    final QingsuDetailsActivity activity;

    CommentSubmitClickListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // TextUtils.isEmpty treats both null and "" as empty. A replyType other than 0 or 1 passes
        // this check but posts nothing.
        if (TextUtils.isEmpty(activity.inputText)) {
            ToastUtils.showToast(activity.context, "评论内容不能为空");
        } else {
            if (activity.replyType == 0) {
                activity.commentPresenter.postTopicComment(0, activity.targetId, EmotionUtil.toEmotionText(activity.inputText), null, 0);
            } else if (activity.replyType == 1) {
                activity.commentPresenter.postReply(activity.parentCommentId, activity.targetId, EmotionUtil.toEmotionText(activity.inputText), null);
            }

        }
    }
}
