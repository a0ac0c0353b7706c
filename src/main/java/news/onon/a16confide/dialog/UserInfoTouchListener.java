/*
 * Dismisses the user info popup when a touch is released above the top of its pop_layout, and
 * consumes every touch on the content view.
 */
package news.onon.a16confide.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import news.onon.a16confide.R;

class UserInfoTouchListener implements View.OnTouchListener {
    final UserInfoPopup popup;

    UserInfoTouchListener(UserInfoPopup popup) {
        this.popup=popup;

    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The same test as in the share popup. For example, with top 250, a release at y 80
        // dismisses the popup and a release at y 300 does not.
        int height = popup.view.findViewById(R.id.pop_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()== MotionEvent.ACTION_UP){
            if(y<height){
                popup.dismiss();
            }
        }
        return true;
    }
}
