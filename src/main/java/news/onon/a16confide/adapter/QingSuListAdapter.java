/*
 * Binds a list of QingSuListBean items to recycled row views. createViewHolder inflates the row
 * layout, and bindViewHolder fills in text or voice content, a colored module tag, counters, a
 * background image, and either up to three comments or a reply box. Each bind attaches new
 * listener objects that capture the row position and bean and forward clicks to the single
 * QingSuActionListener set by the host. The adapter owns the item list, which public methods
 * replace, prepend, append or patch, each followed by notifyDataSetChanged. playingPosition and
 * lastReplyTime are shared by all rows, for voice play state and for throttling replies.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.QingSuListCommentBean;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.EmotionUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;

public class QingSuListAdapter extends ViewHolderAdapter {
    /**
     * These content type codes match the cases of the type switch in bindViewHolder: 0 shows text
     * and 1 shows the voice player.
     */
    private final int typeVoice = 1;
    private final int typeText = 0;
    /**
     * These mood codes match the mood switch in bindViewHolder: 0 shows the colored module tag,
     * while 1 and 2 hide it.
     */
    private final int moodShowTag = 0;
    private final int moodHideTag = 1;
    private final int moodHideTagOther = 2;
    private String logTag = QingSuListAdapter.class.getSimpleName();
    /**
     * The field is public so the row listener classes in this package can read it; while it is
     * null, every row action is ignored.
     */
    public QingSuActionListener listener;
    /**
     * setItems copies into this list rather than keeping the caller's list, so later changes to
     * the caller's list do not reach the adapter.
     */
    private List<QingSuListBean> items = new ArrayList<>();
    /**
     * Holds the comments of whichever row was bound last. When a row has more than three comments,
     * it is a subList view on that bean's list, not a copy.
     */
    private List<QingSuListCommentBean> commentList;
    /**
     * Set from the play button's tag in bindVoicePlay. It starts at -1, which matches no row, and
     * it is shared by all rows.
     */
    private int playingPosition = -1;

    /**
     * Returns the live backing list, so a caller that modifies it must call notifyDataSetChanged
     * itself.
     */
    public List<QingSuListBean> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when prependItems inserts rows at the
        // front.
        return (long) position;
    }

    public QingSuListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int position) {
        // Each holder inflates its own row without a parent. All child views are looked up once,
        // in the QingSuViewHolder constructor.
        return new QingSuViewHolder(this, View.inflate(this.context, R.layout.item_list_qingsulist, null));
    }

    /**
     * Sets shareCount on every item whose id equals the second argument. Several matches are all
     * updated, and when nothing matches the list is still redrawn.
     */
    public void updateShareCount(int shareCount, int type) {
        for (QingSuListBean bean : this.items) {
            if (bean.getId() == type) {
                bean.setShareCount(shareCount);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Clearing first makes a refresh replace the rows rather than extend them; an empty argument
     * leaves the adapter empty.
     */
    public void setItems(List<QingSuListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, final int position) {
        QingSuViewHolder holder = (QingSuViewHolder) viewHolder;
        // With no items nothing is bound, so the recycled view keeps its previous content.
        if (this.items.size() != 0) {
            final QingSuListBean bean = this.items.get(position);
            // Rows with replies disabled hide the whole action button bar.
            if (bean.isReplyDisabled()) {
                holder.buttonBar.setVisibility(View.GONE);
            } else {
                holder.buttonBar.setVisibility(View.VISIBLE);
            }
            // Type 0 shows text and type 1 the voice player. Any other value leaves content
            // visibility as the recycled view had it and skips the reply section.
            switch (bean.getType()) {
                case 0:
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.voiceLayout.setVisibility(View.GONE);
                    holder.contentText.setText(bean.getContent());
                    this.bindReplySection(holder, bean, position);
                    break;
                case 1:
                    holder.contentText.setVisibility(View.GONE);
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    this.bindVoicePlay(holder, position, bean);
                    holder.voiceTime.setText(TimeFormatUtils.formatVoiceDuration(bean.getVoiceDuration()));
                    this.bindReplySection(holder, bean, position);
            }

            // Only mood 0 shows the tag, colored by module name. Moods 1 and 2 hide it.
            switch (bean.getMood()) {
                case 0:
                    holder.typeTag.setVisibility(View.VISIBLE);
                    this.applyTagColor(holder.typeTag, bean.getModuleName());
                    holder.typeTag.setText(bean.getModuleName());
                    break;
                case 1:
                    holder.typeTag.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.typeTag.setVisibility(View.GONE);
            }

            holder.titleText.setText(bean.getTitle());
            holder.readCount.setText(DensityUtil.formatCount(bean.getClickCount()) + "次阅读");
            // A negative comment count is clamped to 0 on the bean itself, so later binds and the
            // "view all" text see the corrected value.
            if (bean.getCommentCount() < 0) {
                bean.setCommentCount(0);
            }

            holder.chatButton.setText("" + DensityUtil.formatCount(bean.getCommentCount()));
            holder.likeButton.setText("" + DensityUtil.formatCount(bean.getLikeCount()));
            // The liked and collected flags choose the selected or plain icon. The 5 dp padding is
            // converted to pixels and reapplied on every bind.
            if (bean.isLiked()) {
                holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.mipmap.qs_sel_like), null, null, null);
                holder.likeButton.setCompoundDrawablePadding(DensityUtil.dpToPx(this.context, 5.0F));
            } else {
                holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.mipmap.qs_like), null, null, null);
                holder.likeButton.setCompoundDrawablePadding(DensityUtil.dpToPx(this.context, 5.0F));
            }

            // The collect count is shown raw, while the chat, like and share counts go through
            // DensityUtil.formatCount.
            holder.collectButton.setText("" + bean.getCollectCount());
            if (bean.isCollected()) {
                holder.collectButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.mipmap.qs_sel_star), null, null, null);
                holder.collectButton.setCompoundDrawablePadding(DensityUtil.dpToPx(this.context, 5.0F));
            } else {
                holder.collectButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.mipmap.qs_star), null, null, null);
                holder.collectButton.setCompoundDrawablePadding(DensityUtil.dpToPx(this.context, 5.0F));
            }

            holder.shareButton.setText("" + DensityUtil.formatCount(bean.getShareCount()));
            // A local image is shown when the background fails to load.
            Glide.with(this.context).load(bean.getImgUrl()).centerCrop().error(R.mipmap.qs_background_26).into(holder.bgImage);
            // Listeners are rebound on every bind, so a recycled view always reports its current
            // position and bean.
            this.bindActionListeners(holder, position, bean);
        }
    }

    /**
     * mutate() gives this row's tag background its own drawable state, so setting the color does
     * not recolor other rows that share the resource. The background must be a GradientDrawable.
     * Each known module name maps to its own color resource, and any other name gets the same
     * color as the "其他" case. A null or empty name leaves the background unchanged.
     */
    private void applyTagColor(TextView tagView, String moduleName) {
        if (moduleName != null && !TextUtils.isEmpty(moduleName)) {
            GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
            switch (moduleName) {
                case "情感":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_emotion_color));
                    break;
                case "婚姻":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_marriage_color));
                    break;
                case "失恋":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_crossedlove_color));
                    break;
                case "职场":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_jobmarket_color));
                    break;
                case "高考":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_examination_color));
                    break;
                case "创业":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_startup_color));
                    break;
                case "家庭":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_family_color));
                    break;
                case "其他":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_other_color));
                    break;
                case "生活":
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_livelihood_color));
                    break;
                default:
                    drawable.setColor(this.context.getResources().getColor(R.color.tag_other_color));
            }

        }
    }

    /**
     * Shows either a reply box, when the bean has no comments, or up to three comments with a
     * "view all" footer. When replies are disabled, the reply box shows the submit text view
     * instead of the input field.
     */
    private void bindReplySection(QingSuViewHolder holder, final QingSuListBean bean, final int position) {
        if (bean.getComments().size() == 0) {
            holder.commentBottomLayout.setVisibility(View.GONE);
            if (bean.isReplyDisabled()) {
                holder.replySubmitButton.setVisibility(View.VISIBLE);
                holder.replyInput.setVisibility(View.GONE);
            } else {
                holder.replySubmitButton.setVisibility(View.GONE);
                holder.replyInput.setVisibility(View.VISIBLE);
            }

            holder.replyLayout.setVisibility(View.VISIBLE);
            // The reply box avatar comes from the head image URL saved in shared preferences, with
            // a default avatar when loading fails.
            Glide.with(this.context).load(SharedPrefs.getString2(this.context, Constants.headImgUrlKey)).centerCrop().error(R.mipmap.touxiang1).into(holder.replyHeadImage);
            holder.replyInput.setOnClickListener(new ReplyFocusListener(this, holder));
            // The editor listener submits the reply; the click listener only moves focus to the
            // input.
            holder.replyInput.setOnEditorActionListener(new ReplyEditorListener(this, bean, holder, position));
        } else {
            holder.commentBottomLayout.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.GONE);
            // The footer uses the bean's total comment count, which can be larger than the number
            // of comments shown below it.
            holder.commentBottomText.setText("查看所有" + bean.getCommentCount() + "条评论");
            // At most three comments are shown in the item
            if (bean.getComments().size() > 3) {
                // For example, five comments become subList(0, 3), so bindComments receives three.
                this.commentList = bean.getComments().subList(0, 3);
            } else {
                this.commentList = bean.getComments();
            }

            this.bindComments(holder, this.commentList);
        }
    }

    /**
     * Only sizes 1 to 3 reach here, because the caller skips empty lists and caps the list at
     * three. The first block is never hidden; the second and third are hidden for shorter lists so
     * a recycled row does not keep stale comments.
     */
    private void bindComments(QingSuViewHolder holder, List<QingSuListCommentBean> comments) {
        switch (comments.size()) {
            case 1:
                holder.commentTwoLayout.setVisibility(View.GONE);
                holder.commentThreeLayout.setVisibility(View.GONE);
                this.bindCommentOne(holder, comments.get(0));
                break;
            case 2:
                holder.commentTwoLayout.setVisibility(View.VISIBLE);
                holder.commentThreeLayout.setVisibility(View.GONE);
                this.bindCommentOne(holder, comments.get(0));
                this.bindCommentTwo(holder, comments.get(1));
                break;
            case 3:
                holder.commentTwoLayout.setVisibility(View.VISIBLE);
                holder.commentThreeLayout.setVisibility(View.VISIBLE);
                this.bindCommentOne(holder, comments.get(0));
                this.bindCommentTwo(holder, comments.get(1));
                this.bindCommentThree(holder, comments.get(2));
        }

    }

    /**
     * Emotion markup in the comment text is turned into spans by EmotionUtil, and the content is
     * limited to a single line.
     */
    private void bindCommentOne(QingSuViewHolder holder, QingSuListCommentBean comment) {
        Glide.with(this.context).load(comment.getUserHead()).centerCrop().error(R.mipmap.touxiang1).into(holder.commentOneHead);
        holder.commentOneName.setText(comment.getUserNick());
        holder.commentOneTime.setText(comment.getCreateTime());
        holder.commentOneContent.setText(EmotionUtil.buildEmotionSpans(this.context, comment.getContent()));
        holder.commentOneContent.setSingleLine(true);
    }

    /**
     * Fills the second comment block the same way bindCommentOne fills the first.
     */
    private void bindCommentTwo(QingSuViewHolder holder, QingSuListCommentBean comment) {
        Glide.with(this.context).load(comment.getUserHead()).centerCrop().error(R.mipmap.touxiang1).into(holder.commentTwoHead);
        holder.commentTwoName.setText(comment.getUserNick());
        holder.commentTwoTime.setText(comment.getCreateTime());
        holder.commentTwoContent.setText(EmotionUtil.buildEmotionSpans(this.context, comment.getContent()));
        holder.commentTwoContent.setSingleLine(true);
    }

    /**
     * Fills the third comment block the same way bindCommentOne fills the first.
     */
    private void bindCommentThree(QingSuViewHolder holder, QingSuListCommentBean comment) {
        Glide.with(this.context).load(comment.getUserHead()).centerCrop().error(R.mipmap.touxiang1).into(holder.commentThreeHead);
        holder.commentThreeName.setText(comment.getUserNick());
        holder.commentThreeTime.setText(comment.getCreateTime());
        holder.commentThreeContent.setText(EmotionUtil.buildEmotionSpans(this.context, comment.getContent()));
        holder.commentThreeContent.setSingleLine(true);
    }

    /**
     * Decides from the play button's tag whether this row is the one playing, and sets the play
     * icon and voiceTime animation to match. VoicePlayListener writes that tag before calling
     * onVoicePlay.
     */
    private void bindVoicePlay(QingSuViewHolder holder, final int position, QingSuListBean bean) {
        try {
            // A missing tag fails unboxing and a tag that is not an Integer fails the cast. Both
            // are caught, so the shared field keeps its previous value.
            this.playingPosition = (Integer) holder.voicePlayButton.getTag();
        } catch (Exception e) {
            // No tag set yet: keep the previous playing position
        }

        // Example: a button tagged 4 bound at position 4 shows the play icon and runs the
        // animation. The same recycled button bound at position 7 shows the suspended icon and
        // stops the animation.
        if (this.playingPosition != position) {
            holder.voicePlayButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(R.mipmap.suspended), null);
            // The left compound drawable of voiceTime must be an AnimationDrawable. Frame 0 is
            // selected before stop or start, so the animation always begins from, or rests on, its
            // first frame.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceTime.getCompoundDrawables()[0];
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        } else {
            holder.voicePlayButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(R.mipmap.play), null);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceTime.getCompoundDrawables()[0];
            animationDrawable.selectDrawable(0);
            animationDrawable.start();
        }

        holder.voicePlayButton.setOnClickListener(new VoicePlayListener(this, holder, position, bean));
        holder.refreshIcon.setOnClickListener(new VoiceRefreshListener(this, holder, position, bean));
        // On voice rows the word icon is wired to the more-comments callback.
        holder.refreshWordIcon.setOnClickListener(new MoreCommentsListener(this, position, bean));
    }

    /**
     * Each bind creates new listeners that capture this bind's position and bean.
     */
    private void bindActionListeners(QingSuViewHolder holder, final int position, final QingSuListBean bean) {
        holder.itemLayout.setOnClickListener(new ItemClickListener(this, position, bean));
        holder.chatButton.setOnClickListener(new ItemCommentListener(this, position, bean));
        holder.likeButton.setOnClickListener(new ItemLikeListener(this, position, bean));
        holder.collectButton.setOnClickListener(new ItemCollectListener(this, position, bean));
        holder.shareButton.setOnClickListener(new ItemShareListener(this, position, bean));
        holder.reportButton.setOnClickListener(new ItemReportListener(this, position, bean));
    }

    public void setActionListener(QingSuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies only counts, comments and the liked and collected flags onto the existing item,
     * keeping its other fields. A position past the end is ignored, including any position when
     * the list is empty.
     */
    public void updateItem(QingSuListBean bean, int position) {
        if (position <= this.items.size() - 1) {
            this.items.get(position).setCommentCount(bean.getCommentCount());
            this.items.get(position).setLikeCount(bean.getLikeCount());
            this.items.get(position).setCollectCount(bean.getCollectCount());
            this.items.get(position).setShareCount(bean.getShareCount());
            this.items.get(position).setComments(bean.getComments());
            this.items.get(position).setCollected(bean.isCollected());
            this.items.get(position).setLiked(bean.isLiked());
            this.notifyDataSetChanged();
        }

    }

    /**
     * Inserting at the front shifts every existing row down by the list's size; the redraw rebinds
     * the listeners with the new positions.
     */
    public void prependItems(List<QingSuListBean> list) {
        this.items.addAll(0, list);
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the end without checking for items that are already present, so duplicates are kept.
     */
    public void appendItems(List<QingSuListBean> list) {
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * The time of the last accepted reply submit, in milliseconds. ReplyEditorListener reads and
     * writes it, so the one-second throttle applies across all rows, not per row.
     */
    long lastReplyTime = 0L;
}
