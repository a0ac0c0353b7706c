package com.tencent.av.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Tencent AV SDK's AVContext (the audio/video engine of a logged-in account).
 * There is no media server and no device here: start, enterRoom and exitRoom keep the state the
 * app relies on and answer through the same callbacks as the SDK, always on the main looper. Audio
 * and video are neither captured nor played.
 */
public class AVContext {
    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = 1;
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_NOT_STARTED = 3;
    public static final int ERR_ALREADY_IN_ROOM = 4;
    public static final int ERR_NOT_IN_ROOM = 5;
    public static final int ERR_DESTROYED = 6;

    /** Endpoint event ids passed to AVRoomMulti.EventListener.onEndpointsUpdateInfo. */
    public static final int EVENT_ENDPOINT_ENTER = 1;
    public static final int EVENT_ENDPOINT_EXIT = 2;
    public static final int EVENT_CAMERA_ON = 3;
    public static final int EVENT_CAMERA_OFF = 4;

    /** The account the context runs for; all four fields are set by the caller before start. */
    public static class StartParam {
        public int sdkAppId;
        public String accountType;
        public String appIdAt3rd;
        public String identifier;
    }

    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final Context context;
    private StartParam startParam;
    private boolean started;
    private boolean destroyed;
    AVRoomMulti room;
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl(this);
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl(this);

    private AVContext(Context context) {
        this.context = context;
    }

    public static AVContext createInstance(Context context, boolean isTestEnv) {
        return new AVContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    static void post(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Starts the context for the account in param. The result is returned and also given to
     * callback on the main looper.
     */
    public int start(StartParam param, final AVCallback callback) {
        final int result;
        final String message;
        if (destroyed) {
            result = ERR_DESTROYED;
            message = "context destroyed";
        } else if (param == null || param.sdkAppId <= 0 || TextUtils.isEmpty(param.identifier)) {
            result = ERR_INVALID_ARGUMENT;
            message = "invalid start param";
        } else {
            startParam = param;
            started = true;
            result = ERR_OK;
            message = "";
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(result, message);
                }
            });
        }
        return result;
    }

    /** Leaves the room, if any, and stops the context. */
    public int stop() {
        if (!started) {
            return ERR_NOT_STARTED;
        }
        if (room != null) {
            exitRoom();
        }
        started = false;
        return ERR_OK;
    }

    public void destroy() {
        if (started) {
            stop();
        }
        destroyed = true;
    }

    /**
     * Enters the room in param. On success the listener hears onEnterRoomComplete(0) and then the
     * entry of this endpoint (onEndpointsUpdateInfo with EVENT_ENDPOINT_ENTER).
     */
    public int enterRoom(final AVRoomMulti.EventListener listener, AVRoomMulti.EnterParam param) {
        final int result;
        if (!started) {
            result = ERR_NOT_STARTED;
        } else if (room != null) {
            result = ERR_ALREADY_IN_ROOM;
        } else if (listener == null || param == null) {
            result = ERR_INVALID_ARGUMENT;
        } else {
            result = ERR_OK;
        }
        if (result != ERR_OK) {
            if (listener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEnterRoomComplete(result);
                    }
                });
            }
            return result;
        }
        room = new AVRoomMulti(this, param, listener, startParam.identifier);
        audioCtrl.onEnterRoom(param.isEnableMic, param.isEnableSpeaker);
        final String[] self = new String[]{startParam.identifier};
        post(new Runnable() {
            @Override
            public void run() {
                listener.onEnterRoomComplete(ERR_OK);
                listener.onEndpointsUpdateInfo(EVENT_ENDPOINT_ENTER, self);
            }
        });
        return ERR_OK;
    }

    /** Leaves the room; its listener hears onExitRoomComplete. */
    public int exitRoom() {
        if (room == null) {
            return ERR_NOT_IN_ROOM;
        }
        final AVRoomMulti.EventListener listener = room.listener;
        room.closed = true;
        room = null;
        videoCtrl.onExitRoom();
        audioCtrl.onExitRoom();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onExitRoomComplete();
            }
        });
        return ERR_OK;
    }

    public AVRoomMulti getRoom() {
        return room;
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }
}
