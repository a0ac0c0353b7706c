/*
 * Draws a percentage ring. setProgress clamps and stores the value, and postInvalidate schedules
 * onDraw, which paints a translucent full circle, a white arc from the top proportional to
 * progress, and the centred "NN%" text. One Paint is reused and reset at each step, so the order
 * of style, width and colour changes matters.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上按百分比画一段弧，中间显示 "NN%"。
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring is 3dp wide, converted to pixels with the screen density.
        ringWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** Percent, 0 to 100; values outside are clamped. */
    public synchronized void setProgress(int progress) {
        // Values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        // postInvalidate can be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by half the stroke width so the ring stays inside the view.
        float radius = Math.min(cx, cy) - ringWidth / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#55ffffff"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees, the 12 o'clock position, and sweeps clockwise; progress
        // 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        // The paint switches to fill with no stroke, so the text is drawn solid rather than
        // outlined.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(radius / 2f);
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        // Half the text width centres it horizontally, and a third of the text size below the
        // centre roughly centres the baseline vertically.
        canvas.drawText(text, cx - textWidth / 2f, cy + paint.getTextSize() / 3f, paint);
    }
}
