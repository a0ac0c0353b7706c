/*
 * Blurs images loaded by Glide using RenderScript's intrinsic blur, optionally tinting them first.
 * The constructor splits the requested radius into a blur radius capped at 25 and a downscale
 * factor. transform draws the source shrunk by that factor, blurs it, then scales it back to the
 * source size. A large radius therefore costs a smaller bitmap rather than a larger kernel. getId
 * folds radius, color and scale into Glide's cache key, so transformations with different settings
 * are cached apart.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private float scale = 1;
    private Context context;
    private float radius;
    private int color = 0;

    public BlurTransformation(Context context, float radius) {
        this(context, radius, 0);
    }

    public BlurTransformation(Context cxt, float radius, int color) {
        super(cxt);
        this.context = cxt;
        // RenderScript 模糊半径上限为 25，超出部分通过缩放实现
        if (radius > 25f) {
            // Example: a radius of 50 gives scale 2, so the image is blurred at half size with
            // radius 25 and then enlarged back to full size.
            scale = radius / 25f;
            this.radius = 25f;
        } else {
            this.radius = radius;
        }
        this.color = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int toWidth, int toHeight) {

        boolean notScale = this.scale == 1;

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // The output keeps the source's size; toWidth and toHeight are not used.
        int scaledWidth = notScale ? sourceWidth : (int) (sourceWidth / scale);
        int scaledHeight = notScale ? sourceHeight : (int) (sourceHeight / scale);

        // Reuses a pooled ARGB_8888 bitmap of the reduced size when Glide has one, and allocates a
        // new one only otherwise.
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        if (scale != 1) {
            // Scaling the canvas lets the full-size source be drawn at 0,0 and land shrunk inside
            // the smaller bitmap.
            canvas.scale(1 / scale, 1 / scale);
        }
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP paints the color only over the image's opaque pixels. The default color 0 is
        // fully transparent and leaves the image unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        RenderScript renderScript = RenderScript.create(context);

        Allocation input = Allocation.createFromBitmap(renderScript, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);

        // The intrinsic blur reads one allocation and writes a second of the same type; the result
        // is then copied back into the working bitmap.
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        ScriptIntrinsicBlur scriptIntBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        scriptIntBlur.setInput(input);

        scriptIntBlur.setRadius(radius);

        scriptIntBlur.forEach(output);

        output.copyTo(bitmap);

        // A RenderScript context is created and destroyed on every call.
        renderScript.destroy();

        if (!notScale) {
            // Once the full-size copy exists, the reduced bitmap is recycled rather than returned
            // to the pool.
            Bitmap result = Bitmap.createScaledBitmap(bitmap, sourceWidth, sourceHeight, true);
            bitmap.recycle();
            return result;
        }
        return bitmap;
    }

    @Override
    public String getId() {
        StringBuilder stringBuilder = new StringBuilder("org.ligboy.glide.BlurTransformation");
        stringBuilder.append('-').append(radius).append('-').append(color).append('-').append(scale);
        return stringBuilder.toString();
    }
}
