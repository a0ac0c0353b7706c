/*
 * Camera preview callback that forwards each raw preview frame to the shared LiveController's
 * external capture.
 */
package news.onon.a16confide.tencent.Views;

import android.hardware.Camera;

import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.utils.DebugLog;

class LiveSendPreviewCallback implements Camera.PreviewCallback{
        final LiveSendSurfaceCallback callback;

        LiveSendPreviewCallback(LiveSendSurfaceCallback callback) {
            this.callback = callback;
        }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        DebugLog.logDebug("ddddeebhgaf");
        // Frames that arrive before the capture-complete callback sets isStarted are dropped. The
        // whole buffer is passed along with its length.
        if(callback.activity.isStarted){
            LiveController.getInstance().getAvContext().getVideoCtrl().fillExternalCaptureFrame(bytes, bytes.length, 720, 1280, 0, 0, 1);
        }
    }
}
