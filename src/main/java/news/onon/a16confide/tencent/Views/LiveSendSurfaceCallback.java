/*
 * Surface callback for LiveSendActivity1. It reopens the camera whenever the surface changes and
 * starts a preview on the holder, with each frame going to LiveSendPreviewCallback.
 */
package news.onon.a16confide.tencent.Views;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

class LiveSendSurfaceCallback implements SurfaceHolder.Callback {
    final LiveSendActivity1 activity;

    LiveSendSurfaceCallback(LiveSendActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Any camera held from an earlier change is released first, so repeated surface changes do
        // not keep the old camera open.
        if (activity.camera != null) {
            activity.camera.release();
        }
        activity.camera =Camera.open();
        activity.camera.setPreviewCallback(new LiveSendPreviewCallback(this));
        Camera.Parameters parameters=activity.camera.getParameters();
        // Preview frames are requested in NV21, and these bytes are passed unchanged to the
        // external capture.
        parameters.setPreviewFormat(ImageFormat.NV21);
        activity.camera.setParameters(parameters);
        try {
            activity.camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }


}
