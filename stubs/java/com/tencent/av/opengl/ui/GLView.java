package com.tencent.av.opengl.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Tencent AV SDK's GLView, one video tile inside the GL root view. It draws
 * nothing: it keeps its bounds, the pan offset of its content, its visibility and a touch
 * listener, so the app's layout and gesture code can run.
 */
public class GLView {
    public interface OnTouchListener {
        boolean onTouch(GLView view, MotionEvent event);
    }

    private final Rect bounds = new Rect();
    private int offsetX;
    private int offsetY;
    private int visibility = View.VISIBLE;
    private OnTouchListener touchListener;

    public void layout(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public Rect getBounds() {
        return new Rect(bounds);
    }

    /** Pans the content; when finished the offset is kept within the view's own size. */
    public void moveBy(int dx, int dy, boolean finished) {
        offsetX += dx;
        offsetY += dy;
        if (finished) {
            offsetX = Math.max(-bounds.width(), Math.min(bounds.width(), offsetX));
            offsetY = Math.max(-bounds.height(), Math.min(bounds.height(), offsetY));
        }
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
