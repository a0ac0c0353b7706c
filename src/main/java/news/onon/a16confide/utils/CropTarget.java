/*
 * Center-crops each bitmap Glide delivers so that its height-to-width ratio matches the target,
 * keeping the middle rows or columns. It stores the result in ImageLoader's shared lastDrawable,
 * then passes that same drawable to the callback if one was given.
 */
package news.onon.a16confide.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 按目标宽高比居中裁剪加载到的图片
 */
final class CropTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final DrawableCallback callback;
    final int targetHeight;
    final int targetWidth;

    CropTarget(int targetHeight, int targetWidth, DrawableCallback callback) {
        super();
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        Bitmap b;
        // Example: a bitmap 100 wide and 200 tall with a 100 by 100 target gives 2.0 against 1.0,
        // so the first branch keeps crop = 100 rows starting at y = 50.
        float heightRatio = (float) bitmap.getHeight() / bitmap.getWidth();
        float targetRatio = (float) this.targetHeight / this.targetWidth;
        if (heightRatio > targetRatio) {
            int crop = this.targetHeight * bitmap.getWidth() / this.targetWidth;
            b = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - crop) / 2, bitmap.getWidth(), crop);
            ImageLoader.lastDrawable = new BitmapDrawable(b);
        } else if (heightRatio < targetRatio) {
            // A bitmap wider than the target keeps its full height and crop middle columns;
            // integer division truncates crop.
            int crop = bitmap.getHeight() * this.targetWidth / this.targetHeight;
            b = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - crop) / 2, 0, crop, bitmap.getHeight());
            ImageLoader.lastDrawable = new BitmapDrawable(b);
        } else {
            ImageLoader.lastDrawable = new BitmapDrawable(bitmap);
        }
        // lastDrawable is updated even when no callback was supplied.
        if (this.callback != null) {
            this.callback.onDrawableReady(ImageLoader.lastDrawable);
        }
    }
}
