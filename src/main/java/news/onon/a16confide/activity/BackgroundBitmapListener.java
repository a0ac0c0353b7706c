/*
 * Receives the drawable loaded for the receive screen's background. When it is non-null, it stores
 * the drawable on the activity and sets it as the background of the base view; a null result
 * leaves the current background as it is.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.BitmapDrawable;

import news.onon.a16confide.utils.DrawableCallback;

class BackgroundBitmapListener implements DrawableCallback
{
    final RecordReceiveActivity activity;

    BackgroundBitmapListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDrawableReady(BitmapDrawable bitmapDrawable)
    {
        if (bitmapDrawable != null)
        {
            // Kept on the activity so the scroll listener can crop this bitmap for the bottom bar
            // instead of decoding the default resource image.
            activity.backgroundDrawable = bitmapDrawable;
            activity.baseView.setBackground(bitmapDrawable);
        }
    }

}
