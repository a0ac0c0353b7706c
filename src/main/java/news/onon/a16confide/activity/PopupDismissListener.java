/*
 * When the PopupWindow closes, for whatever reason, MyCommentActivity's title icon is set back to
 * news_dj_down.
 */
package news.onon.a16confide.activity;

import android.widget.PopupWindow;

import news.onon.a16confide.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MyCommentActivity activity;
    PopupDismissListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.titleCenterIcon.setImageResource(R.mipmap.news_dj_down);
    }
}
