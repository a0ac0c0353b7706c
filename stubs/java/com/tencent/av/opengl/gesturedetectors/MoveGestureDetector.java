package com.tencent.av.opengl.gesturedetectors;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Stand-in for the Tencent AV SDK's MoveGestureDetector: follows the focus point (the mean of all
 * pointers) of a drag and reports begin, each move with its delta, and end.
 */
public class MoveGestureDetector {
    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    private final OnMoveGestureListener listener;
    private final PointF focus = new PointF();
    private final PointF delta = new PointF();
    private boolean inProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setFocus(event);
                delta.set(0, 0);
                inProgress = listener.onMoveBegin(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    updateFocus(event);
                    listener.onMove(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    updateFocus(event);
                    listener.onMoveEnd(this);
                    inProgress = false;
                }
                return true;
            default:
                return false;
        }
    }

    private void setFocus(MotionEvent event) {
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        focus.set(x / count, y / count);
    }

    private void updateFocus(MotionEvent event) {
        float oldX = focus.x, oldY = focus.y;
        setFocus(event);
        delta.set(focus.x - oldX, focus.y - oldY);
    }

    public PointF getFocusDelta() {
        return delta;
    }

    public float getFocusX() {
        return focus.x;
    }

    public float getFocusY() {
        return focus.y;
    }
}
