package news.onon.a16confide.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import news.onon.a16confide.R;

/**
 * Touch handler for the profile popup content view that dismisses the popup when a finger lifts
 * above its inner panel.
 */
class LiverInfoTouchListener implements View.OnTouchListener {

    LiverInfoTouchListener(LiverInfoPopup popup) {
        this.popup = popup;
    }

    final LiverInfoPopup popup;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        View popupView = popup.contentView.findViewById(R.id.pop_layout);

        // getTop is relative to the panel's parent; the comparison works when the touch y and this
        // value share that coordinate space.
        int height = popupView.getTop();

        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: with the panel top at 300, a lift at y = 120 dismisses and a lift at y =
            // 400 does not.
            if (y < height) {
                popup.dismiss();
            }
        }
        // Returning true consumes every touch event, including those not leading to dismissal.
        return true;
    }
}
