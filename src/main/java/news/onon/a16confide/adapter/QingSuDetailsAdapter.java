/*
 * Lays out a comment thread as one flat list: each first-level comment is a row followed by one
 * row per sub-comment, with loaded comments first and locally added extraComments after them.
 * getCount, getItemViewType and getItem each walk that same order to map a position to a row, and
 * bindViewHolder picks bindComment or bindSubComment by the row's type. Rows carry ids and names
 * in view tags, which the shared listener objects read to send reply, delete and user-page
 * requests to the ReplyView. The delete long press is wired only for admins or for the comment's
 * own author.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.callback.ReplyView;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.CommentSubBean;
import news.onon.a16confide.utils.BlueClickableSpan;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.EmotionUtil;
import news.onon.a16confide.utils.OnResultListener;
import news.onon.a16confide.utils.SharedPrefs;

public class QingSuDetailsAdapter extends ViewHolderAdapter {
    private int[] viewTypes = new int[]{0, 1};
    /**
     * Read by both avatar listeners; while it is null, avatar taps do nothing.
     */
    UserClickCallback userClickListener;
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * Comments added through addExtraComment; removeExisting drops any of them once a newly given
     * list holds the same id.
     */
    private List<CommentBean> extraComments = new ArrayList<>();
    /**
     * When true, every row gets the delete long press, whoever wrote it.
     */
    private boolean isAdmin = false;

    /**
     * One instance of each listener serves every row; a row's own data reaches the listener
     * through the view tags set during binding.
     */
    private OnResultListener replyListener = new DetailsReplyListener(this);
    private View.OnClickListener onItemClick = new ReplyClickListener2(this);
    private View.OnLongClickListener subCommentLongClick = new CommentLongClickListener(this);
    private View.OnLongClickListener commentLongClick = new FirstLevelLongClickListener(this);
    private View.OnClickListener commentClick = new FirstLevelClickListener(this);
    private boolean transparentBackground = false;
    ReplyView replyView;

    public QingSuDetailsAdapter(Context context, ReplyView replyView) {
        super(context);
        this.replyView = replyView;
    }

    /**
     * With a replied-to name, the content is prefixed by "回复@name:" and the name is made a
     * clickable span that reports through replyListener; without a name, only emotion spans are
     * built.
     */
    private void setReplyText(TextView contentView, String content, int id, String userName, int type) {
        contentView.setText("");
        SpannableString spannableString;

        if (!TextUtils.isEmpty(userName)) {
            String uName = "回复@" + userName + ":" + content;
            spannableString = EmotionUtil.buildEmotionSpans(context, uName);
            BlueClickableSpan clickspan = new BlueClickableSpan(context, userName);
            clickspan.setStart(id);
            clickspan.setTag(userName);
            clickspan.setEnd(type);
            clickspan.setListener(replyListener);
            // The span runs from index 2 to name length plus 3 and covers the "@" and the name:
            // for "Tom" it spans 2 to 6, which is "@Tom". It carries the replied user id, name and
            // type.
            spannableString.setSpan(clickspan, 2, userName.length() + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what lets the TextView pass taps to the clickable span.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            spannableString = EmotionUtil.buildEmotionSpans(context, content);
        }

        contentView.setText(spannableString);

    }

    /**
     * Floors 1 to 3 show the gold, silver or copper icon with no text, and any other floor shows
     * its number followed by 楼. Each branch sets both text and icon because a reused row may still
     * hold the other form.
     */
    private void setFloorMark(TextView floorMark, CommentBean comment) {
        if (comment.getFloor() == 1) {
            floorMark.setText("");
            floorMark.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.gold), null, null, null);
        } else if (comment.getFloor() == 2) {
            floorMark.setText("");
            floorMark.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.silver), null, null, null);
        } else if (comment.getFloor() == 3) {
            floorMark.setText("");
            floorMark.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.copper), null, null, null);
        } else {
            floorMark.setText(comment.getFloor() + "楼");
            floorMark.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void bindComment(CommentViewHolder2 holder, int position) {
        CommentBean comment = (CommentBean) getItem(position);
        setFloorMark(holder.floorCount, comment);
        // FirstLevelClickListener reads tag_first and tag_second; FirstLevelLongClickListener
        // reads tag_first and tag_forth.
        holder.commentLayout.setTag(R.id.tag_first, comment.getId());
        holder.commentLayout.setTag(R.id.tag_second, comment.getUserNick());
        holder.commentLayout.setTag(R.id.tag_forth, comment.getUserId());
        // The author check compares against the id stored under Constants.userIdKey. The explicit
        // null branch clears a long press left over from a reused row.
        if (isAdmin || comment.getUserId() == SharedPrefs.getInt2(context, Constants.userIdKey)) {
            holder.commentLayout.setOnLongClickListener(commentLongClick);
        } else {
            holder.commentLayout.setOnLongClickListener(null);
        }

        holder.content.setText("");
        holder.content.append(EmotionUtil.buildEmotionSpans(context, comment.getContent()));
        holder.commentLayout.setOnClickListener(commentClick);
        // If the avatar fails to load, the touxiang1 image is shown instead.
        Glide.with(context).load(comment.getUserHead()).centerCrop().error(R.mipmap.touxiang1).into(holder.headImg);
        // A new listener is made on each bind because it captures this row's bean.
        holder.headImg.setOnClickListener(new CommentAvatarClickListener(this, comment));
        holder.userName.setText(comment.getUserNick());
        holder.time.setText(comment.getCreateTime());

        applyBackground(holder.detailsLayout);
    }

    private void bindSubComment(SubCommentViewHolder holder, int position) {
        CommentSubBean sub = (CommentSubBean) getItem(position);
        // ReplyClickListener2 reads tag_first and tag_three; CommentLongClickListener reads
        // tag_first, tag_second and tag_forth.
        holder.commentLayout.setTag(R.id.tag_first, sub.getId());
        holder.commentLayout.setTag(R.id.tag_second, sub.getFirstLevelId());
        holder.commentLayout.setTag(R.id.tag_three, sub.getUserNick());
        holder.commentLayout.setTag(R.id.tag_forth, sub.getUserId());
        if (isAdmin || sub.getUserId() == SharedPrefs.getInt2(context, Constants.userIdKey)) {
            holder.commentLayout.setOnLongClickListener(subCommentLongClick);
        } else {
            holder.commentLayout.setOnLongClickListener(null);
        }
        applyBackground(holder.commentLayout);
        // The replied-to user's id and nickname drive the clickable "回复@" prefix, and an empty
        // nickname gives plain content.
        setReplyText(holder.content, sub.getContent(), sub.getRepliedUserId(), sub.getRepliedUserNick(), sub.getUserType());
        holder.commentLayout.setOnClickListener(onItemClick);
        Glide.with(context).load(sub.getUserHead()).centerCrop().error(R.mipmap.touxiang1).into(holder.headImg);
        holder.headImg.setOnClickListener(new SubCommentAvatarClickListener(this, sub));
        holder.userName.setText(sub.getUserNick());
        holder.time.setText(sub.getCreateTime());
    }

    /**
     * Acts only when the flag is set; while it is false, the view keeps whatever background it
     * already has.
     */
    public void applyBackground(View view) {
        if (transparentBackground)
            view.setBackgroundResource(R.color.transparent);
    }

    /**
     * comments is cleared before the insert at index 0, so afterwards it holds just the given
     * list, the same as after setComments.
     */
    public void prependComments(List<CommentBean> list) {
        comments.clear();
        removeExisting(list);
        comments.addAll(0, list);
        notifyDataSetChanged();
    }

    public void setComments(List<CommentBean> list) {
        comments.clear();
        removeExisting(list);
        comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the loaded comments and adds the new list after them; matching extras are dropped
     * first so one comment does not appear twice.
     */
    public void appendComments(List<CommentBean> list) {
        removeExisting(list);
        comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Every extra whose id appears anywhere in the new list is collected, repeats included, and
     * then removed in one pass. The comments list itself is not checked for duplicates.
     */
    private void removeExisting(List<CommentBean> newNews) {
        List<CommentBean> toRemove = new ArrayList<>();
        for (int i = 0; i < newNews.size(); i++) {
            for (int j = 0; j < extraComments.size(); j++) {
                if (((newNews.get(i)).getId() == extraComments.get(j).getId())) {
                    // drop locally added comments that the new list already contains
                    toRemove.add(extraComments.get(j));
                }
            }
        }
        extraComments.removeAll(toRemove);
    }

    /**
     * Id of the last loaded comment, or 0 when none are loaded; extraComments are not considered.
     */
    public int getLastId() {
        return comments.size() == 0 ? 0 : comments.get(comments.size() - 1).getId();
    }

    @Override
    public int getCount() {
        // Each loaded comment adds one row plus its sub-comments, while each extra comment adds
        // one row. Loaded comments with 2 and 0 subs plus one extra give 3 + 1 + 1 = 5.
        int subCommentSize = 0;
        for (CommentBean comment : comments) {
            subCommentSize++;
            subCommentSize += comment.getSubComments().size();
        }
        return subCommentSize + extraComments.size();
    }

    @Override
    public Object getItem(int position) {
        // total is the position of the current first-level row and advances once per sub-comment.
        // With A (2 subs) then B, A is 0, A's subs are 1 and 2, and B is 3, so asking for 2
        // returns A's second sub. A position past the end returns null.
        int total = 0;
        Object object = null;
        for (int i = 0; i < comments.size() + extraComments.size(); i++) {
            CommentBean bean;
            if (i < comments.size())
                bean = comments.get(i);
            else bean = extraComments.get(i - comments.size());
            if (position == total) {
                object = bean;
                break;
            }

            for (int j = 0; j < bean.getSubComments().size(); j++) {

                total++;
                if (total == position) {
                    object = bean.getSubComments().get(j);
                    break;
                }
            }
            total++;
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Rows only use types 0 and 1, both below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: first level comment, 1: sub comment
        int total = 0;
        // Returns 0 when the position lands on the start of a first-level row and 1 otherwise,
        // including positions past the end. In the A (2 subs), B example, only 0 and 3 are type 0.
        for (int i = 0; i < comments.size() + extraComments.size(); i++) {
            if (position == total)
                return 0;
            total++;//first level comment
            if (i < comments.size())
                total += comments.get(i).getSubComments().size();
            else total += extraComments.get(i - comments.size()).getSubComments().size();
        }
        return 1;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 yields null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new CommentViewHolder2(this, View.inflate(context, R.layout.item_details_qingsu_comment, null));
                break;
            case 1:
                holder = new SubCommentViewHolder(this, View.inflate(context, R.layout.layout_qingsulist_subcomment, null));
                break;

        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The type is recomputed from the position, so the cast matches the holder
        // createViewHolder made for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                bindComment((CommentViewHolder2) holder, position);
                break;
            case 1:
                bindSubComment((SubCommentViewHolder) holder, position);
                break;
        }
    }

    public void setUserClickListener(UserClickCallback userClickListener) {
        this.userClickListener = userClickListener;
    }


    public void addExtraComment(CommentBean comment) {
        // Appends without calling notifyDataSetChanged.
        extraComments.add(comment);
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getCommentCount() {
        return comments.size();
    }

    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }


    /**
     * Searches comments first and extraComments only when the id is not found there; in each list
     * the last matching id wins. notifyDataSetChanged runs only on the extraComments path.
     */
    public void removeComment(int commentId) {
        CommentBean foundComment = null;
        for (CommentBean comment : comments) {
            if (comment.getId() == commentId)
                foundComment = comment;
        }
        if (foundComment != null)
            comments.remove(foundComment);
        else {
            for (CommentBean c2 : extraComments) {
                if (c2.getId() == commentId)
                    foundComment = c2;
            }
            if (foundComment != null) {
                extraComments.remove(foundComment);
            }

            notifyDataSetChanged();

        }
    }

    public void removeSubComment(int commentId, int subId) {
        DebugLog.logVerbose("QingSuDetailsAdapter" + commentId + "--" + subId);
        // Both lists are scanned: commentParent ends as the last comment with the id, and subFound
        // as the last matching sub found under any of them.
        CommentBean commentParent = null;
        CommentSubBean subFound = null;
        for (CommentBean comment : comments) {
            if (comment.getId() == commentId) {
                List<CommentSubBean> subs = comment.getSubComments();
                for (CommentSubBean sub : subs) {
                    if (sub.getId() == subId)
                        subFound = sub;
                }
                commentParent = comment;
            }
        }
        for (CommentBean bean : extraComments) {
            if (bean.getId() == commentId) {
                List<CommentSubBean> subs = bean.getSubComments();
                for (CommentSubBean sub : subs) {
                    if (sub.getId() == subId)
                        subFound = sub;
                }
                commentParent = bean;
            }
        }
        // If both are found, the sub is removed with no refresh; if either is missing, only a
        // refresh happens.
        if (commentParent != null && subFound != null) {
            commentParent.getSubComments().remove(subFound);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the sub-comment to every comment, loaded or extra, whose id equals its firstLevelId;
     * pos is only logged.
     */
    public void addSubComment(int pos, CommentSubBean commentSubBean) {
        DebugLog.logVerbose("comm==" + comments.size());
        for (CommentBean comment : comments) {
            DebugLog.logVerbose("comm==" + comment.getId());

            if (comment.getId() == commentSubBean.getFirstLevelId()) {
                comment.getSubComments().add(commentSubBean);
                DebugLog.logVerbose("comm==" + "e" + pos);
            }
        }
        for (CommentBean c : extraComments) {
            if (c.getId() == commentSubBean.getFirstLevelId()) {
                c.getSubComments().add(commentSubBean);
            }
        }

        // With nothing loaded, the extras move into comments, so getCount also counts their
        // sub-comments, including the one just added.
        if (comments.size() == 0) {
            comments.addAll(extraComments);
            extraComments.clear();
        }

        notifyDataSetChanged();

    }

}
