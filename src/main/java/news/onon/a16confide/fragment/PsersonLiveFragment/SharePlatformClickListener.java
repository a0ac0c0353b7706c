/*
 * Routes a tap in the share popup. The popup is dismissed for every click, then the view id picks
 * the action; friend circle and wechat both call shareToWeixin, with true and false respectively.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.view.View;

import news.onon.a16confide.R;

/**
 * 分享弹窗 条目点击事件
 *
 */
class SharePlatformClickListener implements View.OnClickListener {
    final PersonQingsuFragment fragment;

    SharePlatformClickListener(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.sharePopup.dismiss();
        // Ids outside these four cases only close the popup.
        switch(view.getId()) {
            case R.id.tv_friend_circle:
                this.fragment.shareToWeixin(true);
                break;
            case R.id.tv_qq:
                this.fragment.openLiveRoom();
                break;
            case R.id.tv_sina:
                this.fragment.shareQingsu();
                break;
            case R.id.tv_wechat:
                this.fragment.shareToWeixin(false);
        }
    }
}
