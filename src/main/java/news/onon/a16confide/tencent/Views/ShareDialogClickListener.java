/*
 * Click handler for the live activity's share dialog: it dismisses the dialog first for every
 * click, then starts the share that matches the clicked view.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

import news.onon.a16confide.R;

class ShareDialogClickListener implements View.OnClickListener {
    final LiveSendActivity activity;
     ShareDialogClickListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_friend_circle:
                // One method serves both targets: true selects the friend-circle share and false
                // the chat share, as the two cases show.
                activity.shareToWechat(true);
                break;
            case R.id.tv_qq:
                activity.shareToQQ();
                break;
            case R.id.tv_sina:
                activity.shareToWeibo();
                break;
            case R.id.tv_wechat:
                activity.shareToWechat(false);
                break;
        }
    }
}
