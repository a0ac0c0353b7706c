/*
 * Routes a tap in the share dialog to the matching share target after dismissing the dialog. Ids
 * that match no case only close it.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;

class ShareDialogClickListener implements View.OnClickListener {
    final PersonActivity activity;

    ShareDialogClickListener(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes on every tap, before the id is checked.
        this.activity.shareDialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_sina:
                this.activity.shareToWeibo();
                return;
            case R.id.tv_wechat:
                // The boolean selects the target: false for a direct chat share, true for the
                // friend-circle share.
                this.activity.toWechatShare(false);
                return;
            case R.id.tv_friend_circle:
                this.activity.toWechatShare(true);
                return;
            case R.id.tv_qq:
                this.activity.shareToQQ();
                return;
            default:
                return;
        }
    }
}
