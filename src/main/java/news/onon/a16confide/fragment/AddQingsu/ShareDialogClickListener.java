/*
 * Click handler for the share popup's buttons. It dismisses the popup on every click, then calls
 * the share method mapped to the clicked view id.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.view.View;

import news.onon.a16confide.R;

class ShareDialogClickListener implements View.OnClickListener {
    final AddFragment fragment;

    ShareDialogClickListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.sharePopup.dismiss();
        // tv_friend_circle and tv_wechat both call shareToWechat, with true and false
        // respectively. tv_qq calls shareToQq and tv_sina calls shareToTimeline. Any other id only
        // closes the popup.
        switch (view.getId()) {
            case R.id.tv_friend_circle:
                this.fragment.shareToWechat(true);
                return;
            case R.id.tv_qq:
                this.fragment.shareToQq();
                return;
            case R.id.tv_sina:
                this.fragment.shareToTimeline();
                return;
            case R.id.tv_wechat:
                this.fragment.shareToWechat(false);
                return;
            default:
                return;
        }
    }
}
