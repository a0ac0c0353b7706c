/*
 * Image-loading callback for the splash ad that reaches the splash activity through its owning
 * config listener. Only a successful load sets the jumped flag. Start, failure and cancellation do
 * nothing, so the flag stays false and the splash goes to the main screen.
 */
package news.onon.a16confide.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import news.onon.a16confide.utils.DebugLog;

class AdImageLoadListener implements ImageLoadingListener {
    final AdConfigListener owner;

    AdImageLoadListener(AdConfigListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.owner.activity.jumped = true;
        DebugLog.logDebug("jso---+---");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
