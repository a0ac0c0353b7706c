/*
 * Surface holder callback for the video layer. On creation it marks AVUIControl's surface as
 * created, attaches the render manager and holder to the SDK's video control if an AV context
 * exists, and broadcasts ACTION_SURFACE_CREATED. On a size change the holder is fixed to the new
 * width and height. Destruction is only logged.
 */
package news.onon.a16confide.tencent.Controller;

import android.content.Intent;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final AVUIControl uiControl;

    SurfaceCallback(AVUIControl uiControl) {
        this.uiControl = uiControl;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Surface surface = holder.getSurface();
        if (surface != null) {
            holder.setFixedSize(width, height);
            Log.e("VideoLayerUI", "memoryLeak surfaceChanged");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.uiControl.isSurfaceCreated = true;
        if (this.uiControl.sdkControl.getAvContext() != null) {
            this.uiControl.sdkControl.getVideoCtrl().setRenderMgrAndHolder(this.uiControl.renderMgr, holder);
        }
        this.uiControl.context.sendBroadcast(new Intent("news.onon.a16confide.ACTION_SURFACE_CREATED"));
        Log.e("VideoLayerUI", " surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("VideoLayerUI", "memoryLeak surfaceDestroyed");
    }
}
