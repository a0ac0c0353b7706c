/*
 * Turns taps and flings on the video layer into AVUIControl actions. A fling counts as up or down
 * when vertical travel exceeds 20 pixels and vertical speed exceeds 10, and it goes to the
 * control's fling listener if one is set. A confirmed tap on any view other than the first
 * broadcasts a switch request with that view's identifier and swaps it with view 0.
 */
package news.onon.a16confide.tencent.Controller;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.av.utils.QLog;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final AVUIControl uiControl;

    GestureListener(AVUIControl uiControl) {
        this.uiControl = uiControl;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // E.g. e1 at y 300 and e2 at y 250 gives 50 > 20, an upward fling; the reverse is
        // downward.
        if (e1.getY() - e2.getY() > 20.0f && Math.abs(velocityY) > 10.0f) {
            if (this.uiControl.flingListener != null) {
                this.uiControl.flingListener.onFlingUp();
            }
        } else if (e2.getY() - e1.getY() > 20.0f && Math.abs(velocityY) > 10.0f && this.uiControl.flingListener != null) {
            this.uiControl.flingListener.onFlingDown();
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (QLog.isColorLevel()) {
            QLog.d("VideoLayerUI", 0, "GestureListener-->mTargetIndex=" + this.uiControl.targetIndex);
        }
        if (this.uiControl.targetIndex > 0) {
            String identifier = this.uiControl.identifiers.get(this.uiControl.targetIndex);
            this.uiControl.context.sendBroadcast(new Intent("news.onon.a16confide.ACTION_SWITCH_VIDEO").putExtra("identifier", identifier));
            this.uiControl.switchVideo(0, this.uiControl.targetIndex);
        }
        return true;
    }
}
