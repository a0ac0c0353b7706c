/*
 * Routes actions from the my-comments list adapter to screens or activity methods. A topic delete
 * starts VoiceTextActivity, a topic click fetches the topic, and a URL click opens the detail
 * page. A user tap opens a profile page, a comment tap opens the reply input, and the voice
 * buttons go to playVoice.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import news.onon.a16confide.adapter.OnMyCommentActionListener;
import news.onon.a16confide.beans.MyCommentBean;
import news.onon.a16confide.utils.DebugLog;

class CommentItemListener implements OnMyCommentActionListener {
    final MyCommentActivity activity;
    CommentItemListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTopicDelete(int position) {
        VoiceTextActivity.start(activity.context, 0, position);
    }
    @Override
    public void onTopicClick(int position, int topicId) {
          activity.fetchComment(topicId);
    }
    @Override
    public void onTopicUrlClick(int position, int topicId, String url) {
        DebugLog.logVerbose("MyCommentActivity----倾诉的id---" + topicId);
        QingsuDetailsActivity.launch(activity.context, position, topicId, url);
    }
    @Override
    public void onReply(int position, int userId, String userName, int little) {
        // little selects the profile screen: 0 opens PersonActivity, 1 opens PersonLiveActivity,
        // and any other value does nothing.
        if (little == 0) {
            PersonActivity.start(activity.context, userId, userName);
        } else if (little == 1) {
            PersonLiveActivity.launch(activity.context, userId, userName);
        }
    }
    @Override
    public void onCommentClick(int position, MyCommentBean bean) {
        activity.showInputDialog(false, bean.getCommentLevel(), bean.getCommentId(), bean.getUserNick());
    }
    @Override
    public void onPlayVoice(TextView voiceButton, TextView textView, String url, int position) {
        activity.playingView = voiceButton;
        Drawable[] drawables = textView.getCompoundDrawables();
        // The left compound drawable must be an AnimationDrawable. Otherwise the cast throws
        // ClassCastException, and a missing one leaves null.
        activity.playingDrawable = (AnimationDrawable) drawables[0];
        activity.playVoice(voiceButton, textView, activity.playingDrawable, url, position);
    }
    @Override
    public void onStopVoice(TextView voiceButton, TextView textView, String url, int position) {
        // Stopping uses the same playVoice call as playing; only isPaused being set to true
        // beforehand tells the two apart.
        activity.isPaused = true;
        activity.playingView = voiceButton;
        Drawable[] drawables = textView.getCompoundDrawables();
        activity.playingDrawable = (AnimationDrawable) drawables[0];
        activity.playVoice(voiceButton, textView, activity.playingDrawable, url, position);
    }
}
