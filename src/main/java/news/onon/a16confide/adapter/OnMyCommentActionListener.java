/*
 * Callbacks that MyCommentAdapter's click listeners make to the host. They cover replies, comment
 * and topic clicks, topic deletion, and voice play and stop, which receive the row's play button
 * and duration view.
 */
package news.onon.a16confide.adapter;

import android.widget.TextView;

import news.onon.a16confide.beans.MyCommentBean;

public interface OnMyCommentActionListener {
    void onReply(int position, int userId, String nickName, int userType);

    void onCommentClick(int position, MyCommentBean bean);

    void onTopicClick(int positon, int topicId);

    void onTopicUrlClick(int positon, int topicId, String url);

    void onPlayVoice(TextView playButton, TextView voiceTimeView, String url, int position);

    void onStopVoice(TextView playButton, TextView voiceTimeView, String url, int position);

    void onTopicDelete(int topicId);
}
