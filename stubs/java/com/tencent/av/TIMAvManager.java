package com.tencent.av;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent AV SDK's TIMAvManager, the server-side recording and live-stream
 * (bypass push) requests for an AV room. There is no media cloud here: recording keeps the file
 * names asked for per room and hands them back on stop, and a push stream gets a local address
 * built from its parameters. Results come on the main looper.
 */
public class TIMAvManager {
    public enum RateType {RATE_TYPE_550}

    public enum RecordType {AUDIO}

    public enum SDKType {IOTCamara}

    public enum StreamEncode {HLS}

    private static final TIMAvManager instance = new TIMAvManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, List<String>> recordings = new HashMap<Integer, List<String>>();

    public static TIMAvManager getInstance() {
        return instance;
    }

    /** Only the file name is used; the other settings are for the media cloud, which is not here. */
    public class RecordParam {
        String filename;

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setClassId(int classId) {
        }

        public void setTransCode(boolean transCode) {
        }

        public void setSreenShot(boolean screenShot) {
        }

        public void setWaterMark(boolean waterMark) {
        }

        public void setRecordType(RecordType recordType) {
        }
    }

    public class RoomInfo {
        int roomId;
        int relationId;

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }
    }

    /** The encoding, channel name and rate types make the addresses; the rest has no effect here. */
    public class StreamParam {
        StreamEncode encode;
        String channelName;
        final List<RateType> rateTypes = new ArrayList<RateType>();

        public void setEncode(StreamEncode encode) {
            this.encode = encode;
        }

        public void setChannelDescr(String channelDescr) {
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void addRateType(RateType rateType) {
            rateTypes.add(rateType);
        }

        public void setSdkType(SDKType sdkType) {
        }
    }

    public static class LiveUrl {
        private final String url;

        LiveUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class StreamRes {
        private final List<LiveUrl> urls;

        StreamRes(List<LiveUrl> urls) {
            this.urls = urls;
        }

        public List<LiveUrl> getUrls() {
            return urls;
        }
    }

    /** One address per rate type, e.g. .../live/42_name_550.m3u8 for HLS at RATE_TYPE_550. */
    public void requestMultiVideoStreamerStart(RoomInfo roomInfo, StreamParam param, final TIMValueCallBack<StreamRes> callback) {
        if (roomInfo == null || param == null || param.encode == null || param.rateTypes.isEmpty()) {
            postError(callback, AV_ERR_INVALID_ARGUMENT, "invalid stream param");
            return;
        }
        List<LiveUrl> urls = new ArrayList<LiveUrl>();
        for (RateType rate : param.rateTypes) {
            String suffix = param.encode == StreamEncode.HLS ? ".m3u8" : "";
            urls.add(new LiveUrl("http://127.0.0.1/live/" + roomInfo.relationId + "_" + param.channelName
                    + "_" + rate.name().substring(rate.name().lastIndexOf('_') + 1) + suffix));
        }
        final StreamRes res = new StreamRes(urls);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(res);
            }
        });
    }

    /** Starts recording the room into the file named in param. */
    public void requestMultiVideoRecorderStart(RoomInfo roomInfo, RecordParam param, final TIMCallBack callback) {
        if (roomInfo == null || param == null || param.filename == null) {
            postError(callback, AV_ERR_INVALID_ARGUMENT, "invalid record param");
            return;
        }
        List<String> files = recordings.get(roomInfo.relationId);
        if (files == null) {
            files = new ArrayList<String>();
            recordings.put(roomInfo.relationId, files);
        }
        files.add(param.filename);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** Stops the room's recording; the callback gets the names of the files recorded. */
    public void requestMultiVideoRecorderStop(RoomInfo roomInfo, final TIMValueCallBack<List<String>> callback) {
        final List<String> files = roomInfo == null ? null : recordings.remove(roomInfo.relationId);
        if (files == null) {
            postError(callback, AV_ERR_NOT_FOUND, "no recording in this room");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(files);
            }
        });
    }

    static final int AV_ERR_INVALID_ARGUMENT = 1004;
    static final int AV_ERR_NOT_FOUND = 1006;

    /** Gives code and message to callback (a TIMCallBack or a TIMValueCallBack) on the main looper. */
    private void postError(final Object callback, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof TIMCallBack) {
                    ((TIMCallBack) callback).onError(code, message);
                } else {
                    ((TIMValueCallBack<?>) callback).onError(code, message);
                }
            }
        });
    }
}
