/*
 * Dismisses the PhotoPopup when a touch is released above the top of its pop_layout view.
 */
package news.onon.a16confide.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import news.onon.a16confide.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final PhotoPopup popup;

    PopupOutsideTouchListener(PhotoPopup popup) {
        this.popup=popup;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches above the top edge of pop_layout count as outside. For example, with top 300, a
        // release at y 120 dismisses the popup.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()== MotionEvent.ACTION_UP){
            if(y<height){
                popup.dismiss();
            }
        }
        // Every touch is consumed, so the touched view gets no further handling of it.
        return true;
    }
}
