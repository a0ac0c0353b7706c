/*
 * Click handler for the share dialog's entries. It maps the clicked view's id to a share method on
 * LiveReceiveActivity. The two WeChat entries call the same method and differ only in the boolean
 * passed: false for wechat, true for friend circle.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

import news.onon.a16confide.R;

class LiveReceiveShareMenuListener implements View.OnClickListener {
    final LiveReceiveActivity activity;

    LiveReceiveShareMenuListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before the switch, so a click on an id not listed here also
        // closes it, without sharing.
        activity.shareDialog.dismiss();
        switch (v.getId()) {
            case R.id.tv_sina:
                activity.shareToWeibo();
                break;
            case R.id.tv_wechat:
                activity.shareToWechat(false);
                break;
            case R.id.tv_friend_circle:
                activity.shareToWechat(true);
                break;
            case R.id.tv_qq:
                activity.shareToQq();
                break;
        }
    }
}
