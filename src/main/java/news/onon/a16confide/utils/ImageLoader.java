/*
 * Starts a Glide bitmap load whose result CropTarget center-crops to the requested size, and keeps
 * the latest cropped drawable in a package-wide static field.
 */
package news.onon.a16confide.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

/**
 * 图片加载工具类
 */
public class ImageLoader {
    /**
     * Overwritten by every finished CropTarget, so it holds only the most recent result.
     */
    static BitmapDrawable lastDrawable;

    public static void loadCroppedImage(Activity activity, final String url, int targetWidth, int targetHeight, final DrawableCallback callback) {
        // A zero width skips the load, so the callback is never called; note that CropTarget takes
        // height before width.
        if (targetWidth != 0) {
            com.bumptech.glide.Glide.with(activity).load(url).asBitmap().into(new CropTarget(targetHeight, targetWidth, callback));
        }
    }

}
