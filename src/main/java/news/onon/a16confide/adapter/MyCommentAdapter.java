/*
 * List adapter for the user's comment feed. It keeps an ordered list of MyCommentBean that can be
 * replaced, prepended to or appended to, and it exposes the ids of the first and last comment.
 * bindViewHolder fills a CommentViewHolder per row. The avatar and nickname come from the author
 * or the opposite user, chosen by msgType, and the body gets an @mention span and emotion spans. A
 * trailing area shows a deleted-topic notice, a recording block, a text topic or a voice topic.
 * Each click creates a small listener that reads comments by its captured position and calls the
 * single OnMyCommentActionListener.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyCommentBean;
import news.onon.a16confide.utils.BlueClickableSpan;
import news.onon.a16confide.utils.EmotionUtil;
import news.onon.a16confide.utils.TimeFormatUtils;

public class MyCommentAdapter extends ViewHolderAdapter {

    /**
     * Row data in display order; each method that changes it calls notifyDataSetChanged
     * afterwards. Click listeners index into this list with the position they captured at bind
     * time, so a list changed without rebinding shifts what they read.
     */
    List<MyCommentBean> comments = new ArrayList<>();
    /**
     * Stays null until setOnActionListener is called. Every click listener checks it and does
     * nothing while it is null.
     */
    OnMyCommentActionListener listener;

    public MyCommentAdapter(Context context) {
        super(context);
    }

    private SpannableString buildMentionSpan(String userNick, int userId) {
        final String atUser = "@" + userNick;
        SpannableString spannableString = new SpannableString(atUser);
        spannableString.setSpan(new BlueClickableSpan(context, atUser), 0, atUser.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns 0 for an empty list; otherwise the id of the first row.
     */
    public int getFirstCommentId() {
        int id = 0;
        if (comments.size() > 0) {
            id = comments.get(0).getId();
        }
        return id;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the row's root element are not
        // applied and the list gives the row default layout params.
        return new CommentViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_list_mycomment, null));
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * alter the rows. A null argument throws from addAll.
     */
    public void setComments(List<MyCommentBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, final int position) {
        //头像
        if (comments.get(position).getMsgType() == 1) {
            // msgType 1 shows the comment's own author and msgType 2 shows the opposite user. Any
            // other value leaves the avatar and nickname as this reused holder last showed them.
            com.bumptech.glide.Glide.with(context).load(comments.get(position).getUserHead()).centerCrop()
                    .placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1)
                    .into(((CommentViewHolder) viewHolder).headImage);
            //设置名称
            ((CommentViewHolder) viewHolder).nicknameView.setText(comments.get(position).getUserNick());
        } else if (comments.get(position).getMsgType() == 2) {
            com.bumptech.glide.Glide.with(context).load(comments.get(position).getOppositeUserHead()).centerCrop()
                    .placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1)
                    .into(((CommentViewHolder) viewHolder).headImage);
            ((CommentViewHolder) viewHolder).nicknameView.setText(comments.get(position).getOppositeUserNick());
        }
        //头像点击，回复评论
        ((CommentViewHolder) viewHolder).headImage.setOnClickListener(new ReplyClickListener(this, position));

        //设置时间
        ((CommentViewHolder) viewHolder).timeView.setText(comments.get(position).getCreateTime());
        //评论点击，回复评论
        ((CommentViewHolder) viewHolder).replyButton.setOnClickListener(new CommentClickListener(this, position));

        //判断是否是回复的评论
        if (comments.get(position).isRepliedComment()) {
            // The same mention span, naming the opposite user, goes into both the reply line and
            // the quoted original. With opposite nick "bob", the first line reads "回复:@bob"
            // followed by the content, and the second reads "@bob" followed by the replied text.
            SpannableString userNickSpan =
                    buildMentionSpan(comments.get(position).getOppositeUserNick(), comments.get(position).getOppositeUserId());
            //回复评论
            ((CommentViewHolder) viewHolder).contentView.setText("");
            ((CommentViewHolder) viewHolder).contentView.append("回复:");
            ((CommentViewHolder) viewHolder).contentView.append(userNickSpan);
            // Only the leading prefix is removed, for display only; the bean keeps its text.
            // Example: nick "amy" and content "回复@amy;hi" show "hi".
            String commentContent = comments.get(position).getCommentContent();
            if (commentContent.startsWith("回复@" + comments.get(position).getUserNick() + ";")) {
                commentContent = commentContent.substring(("回复@" + comments.get(position).getUserNick() + ";").length());
            }
            ((CommentViewHolder) viewHolder).contentView.append(
                    EmotionUtil.buildEmotionSpans(context, commentContent));
            //被回复的评论
            ((CommentViewHolder) viewHolder).repliedContentView.setVisibility(View.VISIBLE);
            ((CommentViewHolder) viewHolder).repliedContentView.setText("");
            ((CommentViewHolder) viewHolder).repliedContentView.append(userNickSpan);
            ((CommentViewHolder) viewHolder).repliedContentView.append(
                    EmotionUtil.buildEmotionSpans(context, comments.get(position).getRepliedCommentContent()));
        } else {
            ((CommentViewHolder) viewHolder).contentView.setText("");
            ((CommentViewHolder) viewHolder).contentView.append(
                    EmotionUtil.buildEmotionSpans(context, comments.get(position).getCommentContent()));
            ((CommentViewHolder) viewHolder).repliedContentView.setVisibility(View.GONE);
        }

        // The reply button is hidden whenever the comment's topic is deleted.
        if (comments.get(position).isTopicIsDeleted()) {
            ((CommentViewHolder) viewHolder).replyButton.setVisibility(View.GONE);
        } else {
            ((CommentViewHolder) viewHolder).replyButton.setVisibility(View.VISIBLE);
        }

        // Picks the one trailing area to show. A deleted topic wins first, then topicType 2
        // (recording), then topicType 0 with topicSubType 0 (text) or 1 (voice); any other
        // combination hides all three areas. Each branch hides the areas it does not use because
        // the holder may last have shown a different kind.
        if (comments.get(position).isTopicIsDeleted()) {
            ((CommentViewHolder) viewHolder).deleteLayout.setVisibility(View.VISIBLE);
            ((CommentViewHolder) viewHolder).contentLayout.setVisibility(View.GONE);
            ((CommentViewHolder) viewHolder).recordLayout.setVisibility(View.GONE);
        } else if (comments.get(position).getTopicType() == 2) {
            ((CommentViewHolder) viewHolder).recordLayout.setVisibility(View.VISIBLE);
            ((CommentViewHolder) viewHolder).recordLayout.setOnClickListener(new TopicClickListener(this, position));
            ((CommentViewHolder) viewHolder).contentLayout.setVisibility(View.GONE);
            ((CommentViewHolder) viewHolder).deleteLayout.setVisibility(View.GONE);

            ((CommentViewHolder) viewHolder).recordUsernameView.setText("");
            // The topic author's nick is colored only when it is non-null. The suffix "的录播:" is
            // appended either way, so a null nick shows the suffix alone.
            if (comments.get(position).getTopicUserNick() != null) {
                SpannableString nickSpan = new SpannableString(comments.get(position).getTopicUserNick());
                nickSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_9_549de7))
                        , 0, nickSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((CommentViewHolder) viewHolder).recordUsernameView.append(nickSpan);
            }
            ((CommentViewHolder) viewHolder).recordUsernameView.append("的录播:");

            ((CommentViewHolder) viewHolder).recordTitleView.setText(comments.get(position).getTopicTitle());
        } else {
            // Text topic: a click reports the topic page URL. The voice block is hidden and
            // contentText shown, because the reused holder may last have held a voice topic.
            if (comments.get(position).getTopicSubType() == 0
                    && comments.get(position).getTopicType() == 0) {
                //文字内容
                ((CommentViewHolder) viewHolder).contentLayout.setOnClickListener(new TopicUrlClickListener(this, position));
                ((CommentViewHolder) viewHolder).contentLayout.setVisibility(View.VISIBLE);
                ((CommentViewHolder) viewHolder).voiceLayout.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).deleteLayout.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).recordLayout.setVisibility(View.GONE);

                ((CommentViewHolder) viewHolder).contentText.setVisibility(View.VISIBLE);
                ((CommentViewHolder) viewHolder).titleView.setText(comments.get(position).getTopicTitle());
                ((CommentViewHolder) viewHolder).contentText.setText(comments.get(position).getTopicContent());
            } else if (comments.get(position).getTopicSubType() == 1
                    && comments.get(position).getTopicType() == 0) {
                ((CommentViewHolder) viewHolder).contentLayout.setVisibility(View.VISIBLE);
                ((CommentViewHolder) viewHolder).voiceLayout.setVisibility(View.VISIBLE);
                ((CommentViewHolder) viewHolder).deleteLayout.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).contentText.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).recordLayout.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).titleView.setText(comments.get(position).getTopicTitle());
                ((CommentViewHolder) viewHolder).voiceTimeView.setText(
                        TimeFormatUtils.formatVoiceDuration(comments.get(position).getTopicDuration()));

                ((CommentViewHolder) viewHolder).contentLayout.setOnClickListener(new TopicDetailClickListener(this, position));

                // The play button's tag holds the position that VoicePlayClickListener stored on
                // its last click. A missing tag fails to unbox, and a non-Integer tag fails the
                // cast; either exception is swallowed and playingPosition keeps its previous
                // value.
                try {
                    playingPosition = (int) ((CommentViewHolder) viewHolder).playButton.getTag();
                } catch (Exception e) {

                }

                // The row whose position equals the tagged one shows the play icon and runs the
                // duration animation from frame 0. Every other row shows the suspended icon and is
                // reset to frame 0, stopped. For example, a holder tagged 3 now bound to position
                // 7 gets reset.
                if (playingPosition != position) {
                    ((CommentViewHolder) viewHolder).playButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(R.mipmap.suspended), null);
                    // Assumes the left compound drawable of voiceTimeView is an AnimationDrawable;
                    // any other drawable makes this cast throw.
                    AnimationDrawable animationDrawable =
                            (AnimationDrawable) ((CommentViewHolder) viewHolder).voiceTimeView.getCompoundDrawables()[0];
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                } else {
                    ((CommentViewHolder) viewHolder).playButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(R.mipmap.play), null);
                    AnimationDrawable animationDrawable =
                            (AnimationDrawable) ((CommentViewHolder) viewHolder).voiceTimeView.getCompoundDrawables()[0];
                    animationDrawable.selectDrawable(0);
                    animationDrawable.start();
                }

                ((CommentViewHolder) viewHolder).playButton.setOnClickListener(new VoicePlayClickListener(
                        this, (CommentViewHolder) viewHolder, position));
                ((CommentViewHolder) viewHolder).refreshIcon.setOnClickListener(new VoiceStopClickListener(
                        this, (CommentViewHolder) viewHolder, position));
                ((CommentViewHolder) viewHolder).refreshWordIcon.setOnClickListener(new TopicDeleteClickListener(
                        this, position));
            } else {
                ((CommentViewHolder) viewHolder).contentLayout.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).deleteLayout.setVisibility(View.GONE);
                ((CommentViewHolder) viewHolder).recordLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setOnActionListener(OnMyCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 for an empty list; otherwise the id of the last row.
     */
    public int getLastCommentId() {
        int id = 0;
        if (comments.size() > 0) {
            id = comments.get(comments.size() - 1).getId();
        }

        return id;
    }


    /**
     * Inserts the batch ahead of the existing rows, keeping the batch's own order. Every existing
     * row's index grows by the batch size, so listeners bound earlier read shifted rows until the
     * list rebinds.
     */
    public void prependComments(List<MyCommentBean> comments) {
        this.comments.addAll(0, comments);
        notifyDataSetChanged();
    }

    /**
     * Adds the batch after the existing rows without checking for duplicate comments.
     */
    public void appendComments(List<MyCommentBean> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * The position last read from a play-button tag during bind. It starts at -1, so no row
     * matches before the first play click. It is one field shared by all rows, so a holder whose
     * tag read fails is compared against the value left by an earlier bind.
     */
    private int playingPosition = -1;

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a given comment's id changes after a prepend.
        return position;
    }

}
