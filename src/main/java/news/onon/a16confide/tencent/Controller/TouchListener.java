/*
 * Records which of AVUIControl's first four GL views was touched as targetIndex (0 to 3, or -1 for
 * any other view), then forwards the event to the gesture detector, so GestureListener and
 * MoveListener act on that view. It returns true, consuming every touch.
 */
package news.onon.a16confide.tencent.Controller;

import android.view.MotionEvent;

import com.tencent.av.opengl.ui.GLView;
import com.tencent.av.opengl.ui.GLView.OnTouchListener;

class TouchListener implements OnTouchListener {
    final AVUIControl uiControl;

    TouchListener(AVUIControl uiControl) {
        this.uiControl = uiControl;
    }

    @Override
    public boolean onTouch(GLView view, MotionEvent event) {
        if (view == this.uiControl.glViews[0]) {
            this.uiControl.targetIndex = 0;
        } else if (view == this.uiControl.glViews[1]) {
            this.uiControl.targetIndex = 1;
        } else if (view == this.uiControl.glViews[2]) {
            this.uiControl.targetIndex = 2;
        } else if (view == this.uiControl.glViews[3]) {
            this.uiControl.targetIndex = 3;
        } else {
            this.uiControl.targetIndex = -1;
        }
        if (this.uiControl.gestureDetector != null) {
            this.uiControl.gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
