package news.onon.a16confide.dialog;

import android.widget.PopupWindow;

/**
 * Restores the activity window to full opacity when the profile popup closes, undoing the 0.5 dim
 * applied at construction.
 */
class LiverInfoDismissListener implements PopupWindow.OnDismissListener {

    LiverInfoDismissListener(LiverInfoPopup popup) {
        this.popup = popup;
    }

    final LiverInfoPopup popup;

    @Override
    public void onDismiss() {
        popup.setWindowAlpha(1.0f);
    }
}
