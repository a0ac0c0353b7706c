package news.onon.a16confide.dialog;

import android.widget.PopupWindow;

/**
 * Restores the activity window to full opacity when the photo popup closes, undoing the 0.5 dim
 * from construction.
 */
class PhotoPopupDismissListener implements PopupWindow.OnDismissListener {

    PhotoPopupDismissListener(PhotoPopup popup) {
        owner = popup;
    }

    final PhotoPopup owner;

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0f);
    }
}
