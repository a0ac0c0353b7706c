/*
 * Drags the video views in AVUIControl, acting on whichever view TouchListener last set as
 * targetIndex. For view 0, each focus delta moves the GL view directly, and the final call passes
 * true. For view 1, deltas go through moveView, and the view is marked moved when a step exceeds 4
 * pixels on either axis. On release, the start and end focus points and the position saved at the
 * start feed computePosition, whose result is stored and applied. Other indexes are ignored.
 */
package news.onon.a16confide.tencent.Controller;

import android.graphics.PointF;

import com.tencent.av.opengl.gesturedetectors.MoveGestureDetector;
import com.tencent.av.opengl.gesturedetectors.MoveGestureDetector.OnMoveGestureListener;

class MoveListener implements OnMoveGestureListener {
    final AVUIControl uiControl;
    int startX = 0;	//手势的开始位置
    int startY = 0;
    int endX = 0;	//手势的结束位置
    int endY = 0;
    int initialValue = 0;	//手势开始时的初始值

    MoveListener(AVUIControl uiControl) {
        this.uiControl = uiControl;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF point = detector.getFocusDelta();
        if (this.uiControl.targetIndex == 0) {
            this.uiControl.glViews[0].moveBy((int) point.x, (int) point.y, false);
        } else if (this.uiControl.targetIndex == 1) {
            // A step of (5, 0) marks the view moved; (3, -4) does not, since neither part exceeds
            // 4.
            if (Math.abs((int) point.x) > 4 || Math.abs((int) point.y) > 4) {
                this.uiControl.moved = true;
            }
            this.uiControl.moveView((int) point.x, (int) point.y);
        }
        return true;
    }

    @Override
    public boolean onMoveBegin(MoveGestureDetector detector) {
        if (this.uiControl.targetIndex == 0) {
        } else if (this.uiControl.targetIndex == 1) {
            this.startX = (int) detector.getFocusX();
            this.startY = (int) detector.getFocusY();
            // initialValue must be captured here, because onMoveEnd passes it to computePosition
            // along with the start point.
            this.initialValue = this.uiControl.getPosition();
        }
        return true;
    }

    @Override
    public void onMoveEnd(MoveGestureDetector detector) {
        PointF point = detector.getFocusDelta();
        if (this.uiControl.targetIndex == 0) {
            this.uiControl.glViews[0].moveBy((int) point.x, (int) point.y, true);
        } else if (this.uiControl.targetIndex == 1) {
            this.uiControl.moveView((int) point.x, (int) point.y);
            this.endX = (int) detector.getFocusX();
            this.endY = (int) detector.getFocusY();
            this.uiControl.position = this.uiControl.computePosition(this.initialValue, this.startX, this.startY, this.endX, this.endY);
            this.uiControl.applyPosition(this.uiControl.position);
        }
    }
}
