/*
 * A dismiss listener that sets the host window alpha back to 1 through setBackgroundAlpha, undoing
 * the 0.5 applied when the SharePopup was built.
 */
package news.onon.a16confide.dialog;

import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    final SharePopup popup;

    SharePopupDismissListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // 弹框消失时背景透明度恢复
        popup.setBackgroundAlpha(1f);
    }
}
