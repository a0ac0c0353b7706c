/*
 * Animates a drawable between a thumbnail rectangle and a fit inside the whole view, drawing it as
 * a centre crop clipped to an interpolated rectangle over a black backdrop whose alpha follows
 * along. transformIn or transformOut sets the mode and clears the animator. The next onDraw that
 * has a size and a drawable builds the start and end rectangles and starts a 300 ms ValueAnimator,
 * whose updates redraw the view. setOriginalInfo has to be called before that draw, since it
 * supplies the thumbnail's screen rectangle.
 */
package news.onon.a16confide.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 从缩略图位置平滑放大到全屏（transformIn），或从全屏缩回缩略图位置（transformOut）的图片控件。
 * mode 0 is idle, 1 zooming in, 2 zooming out. When an animation ends SmoothAnimatorListener
 * reports the mode it ran in to stateListener (1 in finished, 2 out finished).
 */
public class SmoothImageView extends ImageView {

    static final int STATE_IDLE = 0;
    static final int STATE_TRANSFORM_IN = 1;
    static final int STATE_TRANSFORM_OUT = 2;
    private static final long DURATION = 300;

    int mode = STATE_IDLE;
    OnStateChangedListener stateListener;

    /**
     * Thumbnail position in screen coordinates; initAnimator converts it into this view's
     * coordinates.
     */
    private int originalWidth;
    private int originalHeight;
    private int originalLocationX;
    private int originalLocationY;
    private ImageAnimator animator;
    private ValueAnimator runningAnimator;
    private boolean animating = false;
    /**
     * Set when a run ends, so later draws keep the last frame instead of starting another run;
     * transformIn and transformOut clear it.
     */
    private boolean animationDone = false;
    private final Paint backgroundPaint = new Paint();

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Size and screen position of the thumbnail the image zooms from and back to. */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalLocationX = locationX;
        originalLocationY = locationY;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void transformIn() {
        stopAnimation();
        mode = STATE_TRANSFORM_IN;
        // Clearing the animator makes the next onDraw rebuild both rectangles for the new
        // direction.
        animator = null;
        animationDone = false;
        invalidate();
    }

    public void transformOut() {
        stopAnimation();
        mode = STATE_TRANSFORM_OUT;
        animator = null;
        animationDone = false;
        invalidate();
    }

    private void stopAnimation() {
        if (runningAnimator != null) {
            // Listeners are removed before cancel, so a cancelled run reports no end: nothing
            // reaches stateListener and animationDone stays false.
            runningAnimator.removeAllListeners();
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        animating = false;
    }

    private void initAnimator(Drawable drawable) {
        animator = new ImageAnimator(this);
        int[] onScreen = new int[2];
        getLocationOnScreen(onScreen);
        ViewBounds thumb = new ViewBounds(this);
        // Subtracting the view's own screen position moves the thumbnail into view coordinates,
        // e.g. a thumbnail at screen y 400 with the view at y 75 gives top 325.
        thumb.left = originalLocationX - onScreen[0];
        thumb.top = originalLocationY - onScreen[1];
        thumb.width = originalWidth;
        thumb.height = originalHeight;
        // Full size: the whole image fitted into the view, centred.
        ViewBounds full = new ViewBounds(this);
        // An intrinsic size of zero or less (drawables without one report -1) becomes 1, which
        // keeps the divisions finite.
        float dw = Math.max(1, drawable.getIntrinsicWidth());
        float dh = Math.max(1, drawable.getIntrinsicHeight());
        // The smaller ratio fits the whole image: a 500x1000 drawable in a 1080x1920 view scales
        // by min(2.16, 1.92) = 1.92 to 960x1920, at left 60 and top 0.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        full.width = dw * scale;
        full.height = dh * scale;
        full.left = (getWidth() - full.width) / 2f;
        full.top = (getHeight() - full.height) / 2f;
        // Zooming in fades the black backdrop from alpha 0 to 255; zooming out runs both the other
        // way.
        if (mode == STATE_TRANSFORM_IN) {
            animator.startRect = thumb;
            animator.endRect = full;
            animator.fromValue = 0;
            animator.toValue = 255;
        } else {
            animator.startRect = full;
            animator.endRect = thumb;
            animator.fromValue = 255;
            animator.toValue = 0;
        }
        animator.resetToStart();
    }

    private void startAnimation() {
        animating = true;
        final ViewBounds start = animator.startRect;
        final ViewBounds end = animator.endRect;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        runningAnimator = valueAnimator;
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float f = (Float) va.getAnimatedValue();
                // Linear blend at fraction f: f = 0.5 on the way in gives alpha 127.5 and a
                // rectangle halfway between thumbnail and full size.
                animator.currentValue = animator.fromValue + (animator.toValue - animator.fromValue) * f;
                animator.currentRect.left = start.left + (end.left - start.left) * f;
                animator.currentRect.top = start.top + (end.top - start.top) * f;
                animator.currentRect.width = start.width + (end.width - start.width) * f;
                animator.currentRect.height = start.height + (end.height - start.height) * f;
                invalidate();
            }
        });
        // Added first, so it hears the end with the mode this run started in, before the listener
        // below updates the flags.
        valueAnimator.addListener(new SmoothAnimatorListener(this, mode));
        valueAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                animating = false;
                animationDone = true;
                // mode is package-visible; if it has been set back to idle by the time the run
                // ends, the rectangles are dropped.
                if (mode == STATE_IDLE) {
                    animator = null;
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (mode == STATE_IDLE || drawable == null || getWidth() == 0) {
            canvas.drawColor(Color.BLACK);
            super.onDraw(canvas);
            return;
        }
        if (animator == null) {
            initAnimator(drawable);
        }
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha((int) animator.currentValue);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // The image is scaled to cover the current rectangle and clipped to it, as a centre crop.
        ViewBounds rect = animator.currentRect;
        float dw = Math.max(1, drawable.getIntrinsicWidth());
        float dh = Math.max(1, drawable.getIntrinsicHeight());
        // The larger ratio covers the rectangle: a 500x1000 drawable in a 200x200 rectangle scales
        // by 0.4 to 200x400, is shifted up by 100 and is clipped to the rectangle.
        float scale = Math.max(rect.width / dw, rect.height / dh);
        int save = canvas.save();
        canvas.clipRect(rect.left, rect.top, rect.left + rect.width, rect.top + rect.height);
        canvas.translate(rect.left + (rect.width - dw * scale) / 2f, rect.top + (rect.height - dh * scale) / 2f);
        canvas.scale(scale, scale);
        // Bounds stay at the intrinsic size because the canvas scale does the sizing.
        drawable.setBounds(0, 0, (int) dw, (int) dh);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
        // The first full frame starts the run, so it begins only once the size and the drawable
        // are known.
        if (!animating && !animationDone) {
            startAnimation();
        }
    }
}
