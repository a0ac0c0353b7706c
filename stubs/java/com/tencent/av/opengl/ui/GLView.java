package com.tencent.av.opengl.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Tencent AV SDK's GLView, one video tile inside the GL root view. It draws
 * nothing: it keeps its bounds, its visibility and a touch listener, so the app's layout and
 * gesture code can run.
 */
public class GLView {
    public interface OnTouchListener {
        boolean onTouch(GLView view, MotionEvent event);
    }

    private final Rect bounds = new Rect();
    private int visibility = View.VISIBLE;
    private OnTouchListener touchListener;

    public void layout(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public Rect getBounds() {
        return new Rect(bounds);
    }

    /** Pans the content; as nothing is drawn, there is nothing to move. */
    public void moveBy(int dx, int dy, boolean finished) {
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    /** Visible views whose bounds hold the point get the touch. */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (visibility != View.VISIBLE || !bounds.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        return touchListener != null && touchListener.onTouch(this, event);
    }
}
