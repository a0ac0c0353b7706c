/*
 * Handles every action a person-screen list item can raise. Playback and refresh store the playing
 * view and its animation on the activity before starting playback. Like, collect and reply first
 * check the stored login flag; when it is false, they show a dialog whose confirm opens login. The
 * other actions open the detail, comment list, report or share flow using the item's id. Share
 * stores the item in currentConfide, which the share listeners later read.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class QingsuItemActionListener implements QingSuActionListener {
    final PersonActivity activity;

    QingsuItemActionListener(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onVoicePlay(TextView view, TextView voiceText, int position, QingSuListBean bean) {
        this.activity.playingView = view;
        // The left compound drawable of voiceText must be an AnimationDrawable, or the cast
        // throws. It is stored on the activity and passed to playVoice.
        this.activity.playingAnimation = (AnimationDrawable) voiceText.getCompoundDrawables()[0];
        this.activity.playVoice(view, voiceText, this.activity.playingAnimation, bean, position);
    }

    @Override
    public void onReplySubmit(EditText inputEditText, QingSuListBean qingSuInfo, int position) {
        // The keyboard is toggled only while an input method is active.
        if (this.activity.inputMethodManager.isActive()) {
            this.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Login is checked after the keyboard step, so the keyboard is handled even for a
        // logged-out user.
        if (SharedPrefs.getBoolean2(this.activity.context, Constants.bLoginKey)) {
            String inputStr = inputEditText.getText().toString();
            // Empty text stops with a toast before any request is made. Whitespace-only text is
            // not empty for TextUtils.isEmpty and is sent.
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtils.showToast(this.activity.context, "评论内容不能为空");
                return;
            }
            // The loading dialog opens before posting. The 0, the item id, the text, the edit
            // field and the row position all go to postTopicComment.
            this.activity.loadingDialog.show();
            this.activity.commentPresenter.postTopicComment(0, qingSuInfo.getId(), inputStr, inputEditText, position);
            return;
        }
        // A logged-out user gets a dialog with an empty title and the not-logged-in string. Its
        // confirm opens login, and the reply is not sent.
        CommentDialog commentDialog = new CommentDialog(this.activity.context, false, "", this.activity.context.getResources().getString(R.string.note_unload));
        commentDialog.setCallback(new QingsuCommentLoginRedirect(this));
        commentDialog.show();
    }

    @Override
    public void onVoiceRefresh(TextView view, TextView voiceText, int position, QingSuListBean bean) {
        this.activity.playingView = view;
        // Unlike onVoicePlay, this sets pendingVoiceLoad to true first; the remaining steps are
        // the same.
        this.activity.pendingVoiceLoad = true;
        this.activity.playingAnimation = (AnimationDrawable) voiceText.getCompoundDrawables()[0];
        this.activity.playVoice(view, voiceText, this.activity.playingAnimation, bean, position);
    }

    @Override
    public void onItemLike(int position, QingSuListBean bean) {
        if (SharedPrefs.getBoolean2(this.activity.context, Constants.bLoginKey)) {
            // The item's current state picks the call: a liked item gets cancelLike, any other
            // gets like. Both receive 0, the item id, the stored user id and the row position.
            if (bean.isLiked()) {
                this.activity.likePresenter.cancelLike(0, bean.getId(), SharedPrefs.getInt2(this.activity.context, Constants.userIdKey), position);
            } else {
                this.activity.likePresenter.like(0, bean.getId(), SharedPrefs.getInt2(this.activity.context, Constants.userIdKey), position);
            }
        } else {
            CommentDialog commentDialog = new CommentDialog(this.activity.context, false, "", this.activity.context.getResources().getString(R.string.note_unload));
            commentDialog.setCallback(new QingsuLikeLoginRedirect(this));
            commentDialog.show();
        }
    }

    @Override
    public void onMoreComments(int position, QingSuListBean bean) {
        // Opens VoiceTextActivity with 0 and the item id.
        VoiceTextActivity.start(this.activity.context, 0, bean.getId());
    }

    @Override
    public void onItemClick(int position, QingSuListBean qingSuInfo) {
        Intent intent = new Intent(this.activity.context, QingsuDetailsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("qingsuId", qingSuInfo.getId());
        intent.putExtra("pageUrl", qingSuInfo.getPageUrl());
        intent.putExtra("start_type", -1);
        // Opened for a result with request code 104. The row position, item id, page url and
        // start_type -1 go as extras.
        this.activity.startActivityForResult(intent, 104);
    }

    @Override
    public void onItemComment(int position, QingSuListBean bean) {
        // Comment taps use QingsuDetailsActivity.launch instead, without waiting for a result.
        QingsuDetailsActivity.launch(this.activity.context, position, bean.getId(), bean.getPageUrl());
    }

    @Override
    public void onItemCollect(int position, QingSuListBean bean) {
        if (SharedPrefs.getBoolean2(this.activity.context, Constants.bLoginKey)) {
            // Mirrors like: a collected item gets cancelCollect, any other gets collect, with the
            // same 0, id, user id and position.
            if (bean.isCollected()) {
                this.activity.likePresenter.cancelCollect(0, bean.getId(), SharedPrefs.getInt2(this.activity.context, Constants.userIdKey), position);
            } else {
                this.activity.likePresenter.collect(0, bean.getId(), SharedPrefs.getInt2(this.activity.context, Constants.userIdKey), position);
            }
        } else {
            CommentDialog commentDialog = new CommentDialog(this.activity.context, false, "", this.activity.context.getResources().getString(R.string.note_unload));
            commentDialog.setCallback(new QingsuCollectLoginRedirect(this));
            commentDialog.show();
        }
    }

    @Override
    public void onItemShare(int position, QingSuListBean bean) {
        // currentConfide is stored before the dialog opens, because the share listeners report the
        // share using its id.
        this.activity.currentConfide = bean;
        this.activity.showShareDialog();
    }

    @Override
    public void onItemReport(int position, QingSuListBean bean) {
        // Opens ReportActivity with the item id and type 2.
        ReportActivity.start(this.activity.context, bean.getId(), 2);
    }
}
