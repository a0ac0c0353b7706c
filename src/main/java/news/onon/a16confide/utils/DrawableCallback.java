/*
 * Callback that receives the drawable CropTarget produces once a load finishes.
 */
package news.onon.a16confide.utils;

import android.graphics.drawable.BitmapDrawable;

/**
 * 自定义加载图片的回调接口
 */
public interface DrawableCallback {
    public void onDrawableReady(BitmapDrawable drawable);
}
