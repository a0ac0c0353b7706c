/*
 * An ImageView that draws with rounded corners. draw renders the normal view into an offscreen
 * bitmap, erases a wedge from each corner, and copies the result onto the real canvas. The corner
 * radii come from the RoundAngleImageView styled attributes when an AttributeSet is given.
 * Otherwise they come from 20dp defaults converted to pixels.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import news.onon.a16confide.R;

public class RoundAngleImageView extends ImageView {

    /**
     * 圆角大小的默认值
     */
    private int cornerRadiusX=20;
    /**
     * Both radii are in pixels once initAttrs has run, and they can differ to give elliptical
     * corners.
     */
    private int cornerRadiusY=20;
    private Paint cornerPaint;
    private Paint maskPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Indexes 0 and 1 are the first two RoundAngleImageView attributes. When an attribute
            // is missing, the default 20 is used as raw pixels and is not scaled like the no-attrs
            // path below.
            cornerRadiusX = array.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY=array.getDimensionPixelSize(1,cornerRadiusY);
            array.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // Without attrs, the defaults are treated as dp. For example, a density of 3.0 gives
            // 60 pixel radii.
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY= (int) (cornerRadiusY*density);
        }

        // erases the corners from the rendered bitmap
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // With DST_OUT, only the alpha of what is drawn matters: wherever a path is filled, the
        // pixels already in the bitmap are removed, and the white colour itself never shows.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPaint = new Paint();
        // With no transfer mode, the finished bitmap is drawn with ordinary source-over blending.
        maskPaint.setXfermode(null);
    }

    /**
     * Each corner path is the area between the square corner and a quarter of the 2rx by 2ry oval.
     * For example, with both radii at 20, it is a 20 by 20 square minus a quarter circle. Here the
     * arc sweeps -90 degrees from the top of that oval to its left side.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        // The oval sits in the bottom 2ry of the view, and the arc sweeps from its bottom point to
        // its left side.
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        // The arc starts at the oval's right side (0 degrees) and sweeps 90 degrees down to its
        // bottom point, next to the line that started the path.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        // The arc goes from the top point, -90 degrees, clockwise to the right side, which closes
        // the wedge in the top-right corner.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // A full-size bitmap is allocated on every draw, so the corners are erased only from this
        // view's own pixels. Using DST_OUT on the real canvas would also erase whatever lies
        // underneath the view.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        // The normal ImageView drawing, including background and image, happens offscreen first,
        // so the corner erasing affects everything it drew.
        super.draw(canvas2);

                drawTopLeftCorner(canvas2);
                drawBottomLeftCorner(canvas2);
                drawTopRightCorner(canvas2);
                drawBottomRightCorner(canvas2);

        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        // The bitmap is used for one frame only and is released once it has been copied.
        bitmap.recycle();
    }
}
