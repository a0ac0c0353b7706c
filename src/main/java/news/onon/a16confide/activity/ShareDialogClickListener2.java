/*
 * Click handler for the share popup on the details screen. The popup is dismissed first for any
 * click, then the view id picks the target. WeChat chat and WeChat Moments both go through
 * shareToWechat, with false and true; QQ goes to shareToQq and Sina Weibo to shareToWeibo. Any
 * other id just closes the popup.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;

class ShareDialogClickListener2 implements View.OnClickListener {
    final QingsuDetailsActivity activity;

    ShareDialogClickListener2(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();
        switch (v.getId()) {
            case R.id.tv_wechat:
                activity.shareToWechat(false);
                break;
            case R.id.tv_friend_circle:
                activity.shareToWechat(true);
                break;
            case R.id.tv_qq:
                activity.shareToQq();
                break;
            case R.id.tv_sina:
                activity.shareToWeibo();
                break;
        }
    }
}
