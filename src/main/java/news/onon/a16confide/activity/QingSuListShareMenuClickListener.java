/*
 * Handles taps in the share popup. The popup is dismissed first, then the tapped view's id selects
 * a share method. shareWechat gets true for the friend-circle item and false for the chat item.
 * Other ids only close the popup.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;

class QingSuListShareMenuClickListener implements View.OnClickListener {

    final QingSuListActivity activity;

    QingSuListShareMenuClickListener(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();
        switch (v.getId()) {
            case R.id.tv_sina:
                activity.shareWeibo();
                break;
            case R.id.tv_wechat:
                activity.shareWechat(false);
                break;
            case R.id.tv_friend_circle:
                activity.shareWechat(true);
                break;
            case R.id.tv_qq:
                activity.shareQq();
                break;
        }
    }
}
