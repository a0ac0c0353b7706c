/*
 * Routes each list-item action from the adapter into the owning list activity: opening details,
 * like and collect toggles, sharing, reporting, comments and voice playback. Like, collect and
 * reply first check a login flag read through SharedPrefs. When it is false, like and collect show
 * a login dialog, while reply only shows a toast. Network work goes through the activity's
 * presenters, which receive the item position along with the request. Voice actions record the
 * tapped view in the activity before delegating to playVoice.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class ItemClickListenerImpl implements QingSuActionListener {

    final QingSuListActivity activity;

    ItemClickListenerImpl(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, QingSuListBean bean) {
        Intent intent = new Intent(activity.context, QingsuDetailsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("qingsuId", bean.getId());
        intent.putExtra("pageUrl", bean.getPageUrl());
        // Request code 100 identifies this return in the activity's onActivityResult. The row
        // position, id and page url travel as extras.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onItemLike(int position, QingSuListBean bean) {
        // Without the login flag, a dialog with the not-logged-in text is shown and no request is
        // sent. Its confirm callback opens the login screen.
        if(!SharedPrefs.getBoolean2(activity.context, Constants.bLoginKey)) {
            CommentDialog dialog = new CommentDialog(activity.context, false, "", activity.context.getResources().getString(R.string.note_unload));
            dialog.setCallback(new QingSuListLoginCallback(this));
            dialog.show();
            return;
        }
        // The bean's current liked state picks cancelLike or like, so repeated taps toggle. The
        // leading 0 and the stored user id are passed to the presenter as-is.
        if(bean.isLiked()) {
            activity.likeCollectPresenter.cancelLike(0, bean.getId(), SharedPrefs.getInt2(activity.context, Constants.userIdKey), position);
        } else {
            activity.likeCollectPresenter.like(0, bean.getId(), SharedPrefs.getInt2(activity.context, Constants.userIdKey), position);
        }
    }

    @Override
    public void onItemComment(int position, QingSuListBean bean) {
        // Opens the same detail screen as onItemClick, but through its static launch helper
        // instead of startActivityForResult with code 100.
        QingsuDetailsActivity.launch(activity.context, position, bean.getId(), bean.getPageUrl());
    }

    @Override
    public void onItemCollect(int position, QingSuListBean bean) {
        // Same login gate as onItemLike, with a separate callback instance that also opens the
        // login screen. The collected state then picks cancelCollect or collect.
        if(!SharedPrefs.getBoolean2(activity.context, Constants.bLoginKey)) {
            CommentDialog dialog = new CommentDialog(activity.context, false, "", activity.context.getResources().getString(R.string.note_unload));
            dialog.setCallback(new QingSuListLoginCallbackB(this));
            dialog.show();
            return;
        }
        if(bean.isCollected()) {
            activity.likeCollectPresenter.cancelCollect(0, bean.getId(), SharedPrefs.getInt2(activity.context, Constants.userIdKey), position);
        } else {
            activity.likeCollectPresenter.collect(0, bean.getId(), SharedPrefs.getInt2(activity.context, Constants.userIdKey), position);
        }
    }

    @Override
    public void onItemShare(int position, QingSuListBean bean) {
        // The bean is stored on the activity before the popup opens because both share callbacks
        // later read shareBean to report the share count.
        activity.shareBean = bean;
        activity.showSharePopup();
    }

    @Override
    public void onItemReport(int position, QingSuListBean bean) {
        ReportActivity.start(activity.context, bean.getId(), 2);
    }

    @Override
    public void onMoreComments(int position, QingSuListBean bean) {
        VoiceTextActivity.start(activity.context, 0, bean.getId());
    }

    @Override
    public void onReplySubmit(EditText editText, QingSuListBean bean, int position) {
        // The keyboard is hidden before any check, so it closes even when the reply is then
        // rejected.
        if (activity.inputMethodManager.isActive(editText)) {
            activity.inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if(!SharedPrefs.getBoolean2(activity.context, Constants.bLoginKey)) {
            ToastUtils.showToast(activity.context, "用户未登陆，请先进行登陆");
            return;
        }
        // TextUtils.isEmpty refuses only zero-length text, so a reply of spaces is still posted.
        // The presenter also receives the EditText and row position.
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity.context, "评论内容不能为空");
        } else {
            activity.commentPresenter.postTopicComment(0, bean.getId(), content, editText, position);
        }
    }

    @Override
    public void onVoiceRefresh(TextView textView, TextView voiceBtn, int position, QingSuListBean bean) {
        // Differs from onVoicePlay only in raising the activity's forceRestart flag before the
        // same delegation.
        activity.forceRestart = true;
        activity.playingView = textView;
        // The cast requires the button's left compound drawable to be an AnimationDrawable. Any
        // other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) voiceBtn.getCompoundDrawables()[0];
        activity.playVoice(textView, voiceBtn, animationDrawable, bean, position);
    }
    @Override
    public void onVoicePlay(TextView textView, TextView voiceBtn, int position, QingSuListBean bean) {
        AnimationDrawable animationDrawable = (AnimationDrawable) voiceBtn.getCompoundDrawables()[0];
        activity.playingView = textView;
        activity.playVoice(textView, voiceBtn, animationDrawable, bean, position);
    }
}
