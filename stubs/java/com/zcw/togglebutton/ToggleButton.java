/*
 * Stand-in for the zcw ToggleButton library (com.zcw.togglebutton.ToggleButton), which is not on
 * Maven Central. Only the members the app calls: an on/off switch drawn as a rounded track with a
 * round knob; a tap toggles it and tells the OnToggleChanged listener.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean toggleOn = false;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor = Color.parseColor("#4ebb7f");
    private final int offBorderColor = Color.parseColor("#dadbda");

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs go only to View, while the library's ToggleButton also reads its own color,
     * border and default-state attributes from them.
     */
    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void toggle() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    /** Switches on and tells the listener. */
    public void toggleOn() {
        setToggleOn(true);
        if (listener != null) {
            listener.onToggle(true);
        }
    }

    /** Switches off and tells the listener. */
    public void toggleOff() {
        setToggleOff(true);
        if (listener != null) {
            listener.onToggle(false);
        }
    }

    /** Shows the on state without telling the listener. */
    public void setToggleOn(boolean animate) {
        // animate is ignored, so the switch redraws at once, while in the library true animates
        // the knob to its new place.
        toggleOn = true;
        invalidate();
    }

    /** Shows the off state without telling the listener. */
    public void setToggleOff(boolean animate) {
        // As in setToggleOn, animate is ignored here and the knob jumps without the library's
        // animation.
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? onColor : offBorderColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float border = toggleOn ? 0 : Math.max(1f, h / 15f);
        if (border > 0) {
            paint.setColor(Color.WHITE);
            rect.set(border, border, w - border, h - border);
            canvas.drawRoundRect(rect, radius - border, radius - border, paint);
        }
        paint.setColor(Color.WHITE);
        float knobX = toggleOn ? w - radius : radius;
        canvas.drawCircle(knobX, radius, radius - Math.max(1f, h / 15f), paint);
        if (!toggleOn) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(offBorderColor);
            canvas.drawCircle(knobX, radius, radius - Math.max(1f, h / 15f), paint);
        }
    }
}
