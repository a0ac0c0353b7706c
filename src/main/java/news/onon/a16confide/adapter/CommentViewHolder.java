/*
 * Holds the views of one comment row inflated from item_list_mycomment. Each view is looked up
 * once in the constructor, so MyCommentAdapter.bindViewHolder and its click listeners can reach it
 * by package-private field. The fields form three groups: the comment header and text, the topic
 * preview (text or voice, with play, stop and delete controls) and the recording block. On each
 * bind the adapter shows at most one of the deleted notice, the topic preview and the recording
 * block.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class CommentViewHolder extends BaseViewHolder {
    final MyCommentAdapter adapter;
    CircleImg headImage;
    TextView nicknameView;
    TextView timeView;
    TextView replyButton;
    TextView contentView;
    TextView repliedContentView;

    /**
     * Topic preview area. Inside it, voiceLayout is shown only for voice topics and contentText
     * only for text topics.
     */
    LinearLayout contentLayout;
    TextView titleView, contentText;
    FrameLayout deleteLayout;
    LinearLayout voiceLayout;
    TextView voiceTimeView, playButton;
    ImageView refreshIcon;
    ImageView refreshWordIcon;

    /**
     * Shown in place of the topic preview when the comment's topic type is 2.
     */
    RelativeLayout recordLayout;
    TextView recordUsernameView;
    TextView recordTitleView;

    /**
     * The view must be the inflated item_list_mycomment row, because each cast assumes that the id
     * in that layout has the matching widget type. A mismatched type throws ClassCastException.
     */
    public CommentViewHolder(MyCommentAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        headImage = (CircleImg) view.findViewById(R.id.comment_head_headmsg);
        nicknameView = (TextView) view.findViewById(R.id.tv_comment_head_tv_username);
        timeView = (TextView) view.findViewById(R.id.tv_comment_head_tv_time);
        replyButton = (TextView) view.findViewById(R.id.tv_comment_head_reply);
        contentView = (TextView) view.findViewById(R.id.tv_comment_top_tv);
        repliedContentView = (TextView) view.findViewById(R.id.tv_comment_sub_tv);

        contentLayout = (LinearLayout) view.findViewById(R.id.rl_comment_content);
        titleView = (TextView) view.findViewById(R.id.tv_comment_content_title);
        contentText = (TextView) view.findViewById(R.id.tv_comment_content_content);
        deleteLayout = (FrameLayout) view.findViewById(R.id.fl_comment_delete);
        voiceLayout = (LinearLayout) view.findViewById(R.id.ll_content_voice);
        voiceTimeView = (TextView) view.findViewById(R.id.tv_voice_time);
        playButton = (TextView) view.findViewById(R.id.tv_voice_play);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_refresh);
        refreshWordIcon = (ImageView) view.findViewById(R.id.iv_refresh_word);

        recordLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_record);
        recordUsernameView = (TextView) view.findViewById(R.id.tv_record_username);
        recordTitleView = (TextView) view.findViewById(R.id.tv_record_title);
    }
}
