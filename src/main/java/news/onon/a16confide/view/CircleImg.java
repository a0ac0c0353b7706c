/*
 * An ImageView that clips its drawing to a circle centred in the view, with a radius of half the
 * shorter side; for example, a 100x60 view shows a circle 60 across in its middle.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片被裁成与控件内切的圆。
 */
public class CircleImg extends ImageView {

    private final Path clipPath = new Path();

    public CircleImg(Context context) {
        super(context);
    }

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The path is rebuilt on every draw, so the circle follows size changes.
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Saving and restoring confine the clip to this image's drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
