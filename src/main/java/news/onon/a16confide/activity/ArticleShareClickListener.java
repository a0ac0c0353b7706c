/*
 * Click handler for the article share popup. It closes the popup first, then routes by the clicked
 * view's id to Weibo, WeChat chat, WeChat Moments or QQ sharing on the activity.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;

class ArticleShareClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleShareClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePopup.dismiss();
        switch (view.getId()) {
            case R.id.tv_sina:
                activity.shareToWeibo();
                break;
            case R.id.tv_wechat:
                // The flag picks the target: false shares to a WeChat chat, true to Moments.
                activity.shareToWeixin(false);
                break;
            case R.id.tv_friend_circle:
                activity.shareToWeixin(true);
                break;
            case R.id.tv_qq:
                activity.shareToQq();
                break;
        }
    }
}
