/*
 * Routes every action on a row of the fragment's list to the owning AddFragment, reading and
 * writing that fragment's shared fields: context, presenters, the playing view, the voice
 * animation, forcePlay and currentBean. Replying, liking and collecting first check the login flag
 * in SharedPrefs. When that flag is false, they show a CommentDialog whose confirm callback opens
 * login instead of acting. Like and collect work as toggles: the bean's current liked or collected
 * flag decides between cancelling and adding on likePresenter. Voice play and refresh take the
 * animation from the duration view's left compound drawable and then hand off to
 * AddFragment.playVoice.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.QingsuDetailsActivity;
import news.onon.a16confide.activity.ReportActivity;
import news.onon.a16confide.activity.VoiceTextActivity;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class QingsuItemListener implements QingSuActionListener {
    final AddFragment fragment;

    QingsuItemListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }


    /**
     * Opens the detail screen for the tapped row and passes along the row position, the item id
     * and its page URL as extras.
     */
    @Override
    public void onItemClick(int position, QingSuListBean item) {
        Intent intent = new Intent(this.fragment.context, QingsuDetailsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("qingsuId", item.getId());
        intent.putExtra("pageUrl", item.getPageUrl());
        // The activity is started for a result with request code 101, so the fragment receives the
        // detail screen's result under that code together with the row position it sent.
        this.fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void onReplySubmit(EditText editText, QingSuListBean item, int position) {
        // The soft keyboard is hidden first, so it also closes when the user turns out to be
        // logged out or the text is empty.
        if (this.fragment.inputMethodManager.isActive()) {
            this.fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // When the login flag is false, a prompt is shown whose confirm opens LoginActivity, and
        // no comment is sent.
        if (!SharedPrefs.getBoolean2(this.fragment.context, Constants.bLoginKey)) {
            CommentDialog dialog = new CommentDialog(this.fragment.context, false, "", this.fragment.context.getResources().getString(R.string.note_unload));
            dialog.setCallback(new AddLoginForCommentCallback(this));
            dialog.show();
            return;
        }
        // Empty text shows a toast saying the comment cannot be empty and sends nothing.
        // Whitespace-only text still passes, because TextUtils.isEmpty checks only for null or
        // zero length.
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this.fragment.context, "评论内容不能为空");
            return;
        }
        // The fragment's waiting dialog is shown before the post starts. The edit text and row
        // position are passed to the presenter along with the comment text and item id.
        this.fragment.commentDialog.show();
        this.fragment.helperPresenter.postTopicComment(0, item.getId(), text, editText, position);
    }

    @Override
    public void onVoicePlay(TextView iconTextView, TextView durationTextView, int position, QingSuListBean item) {
        this.fragment.playingView = iconTextView;
        Drawable[] compoundDrawables = durationTextView.getCompoundDrawables();
        // Precondition: the duration view's left compound drawable (index 0) must be an
        // AnimationDrawable, or this cast throws. It is stored on the fragment as the shared
        // playback animation, next to playingView.
        this.fragment.voiceAnimation = (AnimationDrawable) compoundDrawables[0];
        AddFragment addFragment = this.fragment;
        addFragment.playVoice(iconTextView, durationTextView, addFragment.voiceAnimation, item, position);
    }

    @Override
    public void onItemLike(int position, QingSuListBean bean) {
        if (!SharedPrefs.getBoolean2(this.fragment.context, Constants.bLoginKey)) {
            CommentDialog dialog = new CommentDialog(this.fragment.context, false, "", this.fragment.context.getResources().getString(R.string.note_unload));
            dialog.setCallback(new AddLoginForLikeCallback(this));
            dialog.show();
        } else if (bean.isLiked()) {
            this.fragment.likePresenter.cancelLike(0, bean.getId(), SharedPrefs.getInt2(this.fragment.context, Constants.userIdKey), position);
        } else {
            this.fragment.likePresenter.like(0, bean.getId(), SharedPrefs.getInt2(this.fragment.context, Constants.userIdKey), position);
        }
    }

    @Override
    public void onVoiceRefresh(TextView iconTextView, TextView durationTextView, int i, QingSuListBean item) {
        // This differs from onVoicePlay only in setting forcePlay to true before the same drawable
        // lookup and playVoice hand-off.
        this.fragment.forcePlay = true;
        this.fragment.playingView = iconTextView;
        Drawable[] compoundDrawables = durationTextView.getCompoundDrawables();
        this.fragment.voiceAnimation = (AnimationDrawable) compoundDrawables[0];
        AddFragment addFragment = this.fragment;
        addFragment.playVoice(iconTextView, durationTextView, addFragment.voiceAnimation, item, i);
    }

    @Override
    public void onItemComment(int position, QingSuListBean bean) {
        // Opens the details activity directly through its launch helper rather than for a result,
        // so unlike onItemClick no request code comes back to the fragment.
        QingsuDetailsActivity.launch(this.fragment.context, position, bean.getId(), bean.getPageUrl());
    }

    @Override
    public void onItemCollect(int position, QingSuListBean bean) {
        // Follows the same pattern as onItemLike: logged-out users get the login prompt, and
        // otherwise the bean's collected flag chooses cancelCollect or collect.
        if (!SharedPrefs.getBoolean2(this.fragment.context, Constants.bLoginKey)) {
            CommentDialog dialog = new CommentDialog(this.fragment.context, false, "", this.fragment.context.getResources().getString(R.string.note_unload));
            dialog.setCallback(new AddLoginForCollectCallback(this));
            dialog.show();
        } else if (bean.isCollected()) {
            this.fragment.likePresenter.cancelCollect(0, bean.getId(), SharedPrefs.getInt2(this.fragment.context, Constants.userIdKey), position);
        } else {
            this.fragment.likePresenter.collect(0, bean.getId(), SharedPrefs.getInt2(this.fragment.context, Constants.userIdKey), position);
        }
    }

    @Override
    public void onItemShare(int position, QingSuListBean bean) {
        // The bean is stored as currentBean before the popup opens. The reload callbacks and
        // ShareUiListener later read the id from this field.
        this.fragment.currentBean = bean;
        this.fragment.showSharePopup();
    }

    @Override
    public void onItemReport(int position, QingSuListBean bean) {
        ReportActivity.start(this.fragment.context, bean.getId(), 2);
    }

    @Override
    public void onMoreComments(int position, QingSuListBean bean) {
        VoiceTextActivity.start(this.fragment.context, 0, bean.getId());
    }
}
