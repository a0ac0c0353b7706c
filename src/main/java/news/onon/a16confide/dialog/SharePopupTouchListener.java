/*
 * Dismisses the share popup when a touch is released above the top of pop_layout, and consumes
 * every touch on the content view.
 */
package news.onon.a16confide.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import news.onon.a16confide.R;

class SharePopupTouchListener implements View.OnTouchListener {
    final SharePopup popup;

    SharePopupTouchListener(SharePopup popup) {
        this.popup=popup;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Read on each event, so it follows layout changes. For example, with top 400, a release
        // at y 150 closes the popup.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()== MotionEvent.ACTION_UP){
            if(y<height){
                popup.dismiss();
            }
        }
        return true;
    }
}
