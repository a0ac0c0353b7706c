package com.tencent.av.sdk;

/**
 * Stand-in for the Tencent AV SDK's AVRoomMulti (a multi-party audio/video room entered through
 * AVContext.enterRoom). It keeps the room id and the entry parameters and answers view requests
 * on the main looper; no media flows.
 */
public class AVRoomMulti {

    /** Room events, all delivered on the main looper. */
    public interface EventListener {
        void onEnterRoomComplete(int result);

        void onExitRoomComplete();

        void onRoomDisconnect(int reason);

        /** eventId is one of AVContext.EVENT_*; identifiers are the endpoints concerned. */
        void onEndpointsUpdateInfo(int eventId, String[] identifiers);

        void onPrivilegeDiffNotify(int privilege);

        void onSemiAutoRecvCameraVideo(String[] identifiers);

        void onCameraSettingNotify(int width, int height, int fps);

        void onRoomEvent(int type, int subtype, Object data);
    }

    public interface ChangeAVControlRoleCompleteCallback {
        void OnComplete(int result);
    }

    public interface RequestViewListCompleteCallback {
        void OnComplete(String[] identifiers, AVView[] views, int count, int result);
    }

    /** What enterRoom needs: room id, authority, role and the audio and video modes. */
    public static class EnterParam {
        final int roomId;
        long authBits;
        byte[] authBuffer;
        String avControlRole;
        boolean autoCreateRoom;
        boolean isEnableMic;
        boolean isEnableSpeaker;
        int audioCategory;
        int videoRecvMode;

        EnterParam(int roomId) {
            this.roomId = roomId;
        }

        public static class Builder {
            private final EnterParam param;

            public Builder(int roomId) {
                param = new EnterParam(roomId);
            }

            public Builder auth(long authBits, byte[] authBuffer) {
                param.authBits = authBits;
                param.authBuffer = authBuffer;
                return this;
            }

            public Builder avControlRole(String role) {
                param.avControlRole = role;
                return this;
            }

            public Builder autoCreateRoom(boolean autoCreate) {
                param.autoCreateRoom = autoCreate;
                return this;
            }

            public Builder isEnableMic(boolean enable) {
                param.isEnableMic = enable;
                return this;
            }

            public Builder isEnableSpeaker(boolean enable) {
                param.isEnableSpeaker = enable;
                return this;
            }

            public Builder audioCategory(int category) {
                param.audioCategory = category;
                return this;
            }

            public Builder videoRecvMode(int mode) {
                param.videoRecvMode = mode;
                return this;
            }

            public EnterParam build() {
                return param;
            }
        }
    }

    final AVContext avContext;
    final EnterParam param;
    final EventListener listener;
    final String selfIdentifier;
    boolean closed;

    AVRoomMulti(AVContext avContext, EnterParam param, EventListener listener, String selfIdentifier) {
        this.avContext = avContext;
        this.param = param;
        this.listener = listener;
        this.selfIdentifier = selfIdentifier;
    }

    /**
     * Asks for the video of the first count identifiers, each with its AVView. The callback gets
     * the same lists back with the result.
     */
    public int requestViewList(final String[] identifiers, final AVView[] views, final int count,
                               final RequestViewListCompleteCallback callback) {
        final int result;
        if (closed) {
            result = AVContext.ERR_NOT_IN_ROOM;
        } else if (identifiers == null || views == null || count <= 0
                || count > identifiers.length || count > views.length) {
            result = AVContext.ERR_INVALID_ARGUMENT;
        } else {
            result = AVContext.ERR_OK;
        }
        if (callback != null) {
            AVContext.post(new Runnable() {
                @Override
                public void run() {
                    callback.OnComplete(identifiers, views, count, result);
                }
            });
        }
        return result;
    }
}
