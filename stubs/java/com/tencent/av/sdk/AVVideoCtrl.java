package com.tencent.av.sdk;

import android.view.SurfaceHolder;

import com.tencent.av.opengl.GraphicRendererMgr;

/**
 * Stand-in for the Tencent AV SDK's AVVideoCtrl. It keeps the camera and external-capture state
 * of the room and answers on the main looper like the SDK: enabling or disabling the camera also
 * tells the room listener that this endpoint's camera video came or went. No camera is opened,
 * frames given to fillExternalCaptureFrame are checked but not sent, and nothing is rendered.
 */
public class AVVideoCtrl {
    public static final int FRONT_CAMERA = 0;
    public static final int BACK_CAMERA = 1;

    public static abstract class EnableCameraCompleteCallback {
        protected void onComplete(boolean enable, int result) {
        }
    }

    public static abstract class EnableExternalCaptureCompleteCallback {
        protected void onComplete(boolean enable, int result) {
        }
    }

    private final AVContext avContext;
    private boolean cameraOn;
    private int cameraId = FRONT_CAMERA;
    private boolean externalCaptureOn;

    AVVideoCtrl(AVContext avContext) {
        this.avContext = avContext;
    }

    void onExitRoom() {
        cameraOn = false;
        externalCaptureOn = false;
    }

    public int enableCamera(final int camera, final boolean enable, final EnableCameraCompleteCallback callback) {
        final AVRoomMulti room = avContext.room;
        final int result;
        if (room == null) {
            result = AVContext.ERR_NOT_IN_ROOM;
        } else if (camera != FRONT_CAMERA && camera != BACK_CAMERA) {
            result = AVContext.ERR_INVALID_ARGUMENT;
        } else {
            result = AVContext.ERR_OK;
        }
        final boolean changed = result == AVContext.ERR_OK && cameraOn != enable;
        if (result == AVContext.ERR_OK) {
            cameraOn = enable;
            cameraId = camera;
        }
        AVContext.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(enable, result);
                }
                if (changed && !room.closed) {
                    room.listener.onEndpointsUpdateInfo(enable ? AVContext.EVENT_CAMERA_ON : AVContext.EVENT_CAMERA_OFF,
                            new String[]{room.selfIdentifier});
                }
            }
        });
        return result;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int enableExternalCapture(final boolean enable, final EnableExternalCaptureCompleteCallback callback) {
        final int result = avContext.room == null ? AVContext.ERR_NOT_IN_ROOM : AVContext.ERR_OK;
        if (result == AVContext.ERR_OK) {
            externalCaptureOn = enable;
        }
        if (callback != null) {
            AVContext.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(enable, result);
                }
            });
        }
        return result;
    }

    /** 0 when the frame fits its stated size and external capture is on. */
    public int fillExternalCaptureFrame(byte[] data, int length, int width, int height, int rotation, int colorFormat, int srcType) {
        if (!externalCaptureOn) {
            return AVContext.ERR_FAILED;
        }
        if (data == null || length <= 0 || length > data.length || width <= 0 || height <= 0) {
            return AVContext.ERR_INVALID_ARGUMENT;
        }
        return AVContext.ERR_OK;
    }

    public void setRenderMgrAndHolder(GraphicRendererMgr renderMgr, SurfaceHolder holder) {
    }
}
