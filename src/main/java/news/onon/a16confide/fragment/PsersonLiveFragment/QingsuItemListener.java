/*
 * Turns row actions from QingSuListAdapter into fragment work: opening details, posting replies,
 * playing voice, liking, collecting, sharing, reporting and showing more comments. It reads and
 * writes PersonQingsuFragment's package-visible fields directly, such as the presenters, wait
 * dialog, playingView, voiceAnimation and selectedBean. Reply, like and collect first check the
 * stored login flag. When the user is signed out, they show a sign-in prompt whose confirm opens
 * LoginActivity. Presenter results go back to the fragment, which was given to the presenters as
 * their view.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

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
    final PersonQingsuFragment fragment;

    QingsuItemListener(PersonQingsuFragment personQingsuFragment) {
        this.fragment = personQingsuFragment;
    }

    @Override
    public void onItemClick(final int pos, final QingSuListBean bean) {
        // Request code 103 and the position extra match what PersonQingsuFragment.onActivityResult
        // reads back to update the row; start_type -1 is passed as is.
        Intent intent = new Intent(fragment.context, QingsuDetailsActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("qingsuId", bean.getId());
        intent.putExtra("pageUrl", bean.getPageUrl());
        intent.putExtra("start_type", -1);
        fragment.startActivityForResult(intent, 103);
    }

    @Override
    public void onReplySubmit(final EditText replyInput, final QingSuListBean bean, final int pos) {
        // Hides the soft keyboard before either the sign-in prompt or the request.
        if (fragment.inputMethodManager.isActive()) {
            fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        if (!SharedPrefs.getBoolean2(fragment.context, Constants.bLoginKey)) {
            CommentDialog commentDialog = new CommentDialog(fragment.context, false, "", fragment.context.getResources().getString(R.string.note_unload));
            commentDialog.setCallback(new CommentLoginCallback(this));
            commentDialog.show();
        } else {
            String comment = replyInput.getText().toString();
            // Empty text only shows a toast; no request is sent and no dialog is opened.
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.showToast(fragment.context, "评论内容不能为空");
            } else {
                // The dialog shown here is dismissed by showPostedComment or onPostError, and pos
                // lets showPostedComment find the row to append to.
                fragment.loadingDialog.show();
                fragment.commentPresenter.postTopicComment(0, bean.getId(), comment, replyInput, pos);
            }
        }
    }

    @Override
    public void onVoicePlay(TextView textView, TextView voicePlayTv, int pos, QingSuListBean bean) {
        // Expects the left compound drawable of voicePlayTv to be an AnimationDrawable;
        // playingView and voiceAnimation are stored so that stopVoice can reset them later.
        Drawable[] drawables = voicePlayTv.getCompoundDrawables();
        fragment.playingView = textView;
        fragment.voiceAnimation = (AnimationDrawable) drawables[0];
        fragment.playVoice(textView, voicePlayTv, fragment.voiceAnimation, bean, pos);
    }

    @Override
    public void onItemLike(int pos, QingSuListBean bean) {
        if (!SharedPrefs.getBoolean2(fragment.context, Constants.bLoginKey)) {
            CommentDialog commentDialog = new CommentDialog(fragment.context, false, "", fragment.context.getResources().getString(R.string.note_unload));
            commentDialog.setCallback(new ShareLoginCallback(this));
            commentDialog.show();
        } else {
            // Toggles on the current flag with the stored user id: a liked item is unliked,
            // otherwise it is liked. The fragment's success callbacks then adjust the flag and
            // count at pos.
            if (bean.isLiked()) {
                fragment.actionPresenter.cancelLike(0, bean.getId(),
                        SharedPrefs.getInt2(fragment.context, Constants.userIdKey), pos);
            } else {
                fragment.actionPresenter.like(0, bean.getId(),
                        SharedPrefs.getInt2(fragment.context, Constants.userIdKey), pos);
            }
        }
    }

    @Override
    public void onVoiceRefresh(TextView textView, TextView imgTextView, int pos, QingSuListBean bean) {
        // Setting newVoicePending first forces playVoice down its restart branch even when the
        // same clip is playing or paused.
        fragment.newVoicePending = true;
        fragment.playingView = textView;
        Drawable[] drawables = imgTextView.getCompoundDrawables();
        fragment.voiceAnimation = (AnimationDrawable) drawables[0];
        fragment.playVoice(textView, imgTextView, fragment.voiceAnimation, bean, pos);
    }

    @Override
    public void onItemComment(int pos, QingSuListBean bean) {
        // Opens the detail screen without requesting a result, so changes made there do not update
        // this row the way onItemClick's 103 result does.
        QingsuDetailsActivity.launch(fragment.context, pos, bean.getId(), bean.getPageUrl());
    }

    @Override
    public void onItemCollect(int pos, QingSuListBean bean) {
        if (!SharedPrefs.getBoolean2(fragment.context, Constants.bLoginKey)) {
            CommentDialog commentDialog = new CommentDialog(fragment.context, false, "", fragment.context.getResources().getString(R.string.note_unload));
            commentDialog.setCallback(new CollectLoginCallback(this));
            commentDialog.show();
        } else {
            // Same toggle as liking: a collected item is uncollected, otherwise it is collected,
            // and the fragment's callbacks adjust the count at pos.
            if (bean.isCollected()) {
                fragment.actionPresenter.cancelCollect(0, bean.getId(),
                        SharedPrefs.getInt2(fragment.context, Constants.userIdKey), pos);
            } else {
                fragment.actionPresenter.collect(0, bean.getId(),
                        SharedPrefs.getInt2(fragment.context, Constants.userIdKey), pos);
            }
        }
    }

    @Override
    public void onItemShare(int pos, QingSuListBean bean) {
        // selectedBean must be set before the popup because the share methods read it.
        fragment.selectedBean = bean;
        fragment.showSharePopup();
    }

    @Override
    public void onItemReport(int pos, QingSuListBean bean) {
        ReportActivity.start(fragment.context, bean.getId(), 2);
    }

    @Override
    public void onMoreComments(int pos, QingSuListBean bean) {
        VoiceTextActivity.start(fragment.context, 0, bean.getId());
    }
}
