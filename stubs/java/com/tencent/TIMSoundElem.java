// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.io.File;

/** A voice clip from a local file, with its length in seconds. */
public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private String uuid = "";

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public long getDataSize() {
        return path == null ? 0 : new File(path).length();
    }

    public String getUuid() {
        return uuid;
    }

    /** Reads the clip's bytes; the result comes on the main looper. */
    public void getSound(TIMValueCallBack<byte[]> cb) {
        ImLocalServer.readFile(path, cb);
    }

    @Override
    void onSent(TIMMessage message) {
        if (uuid.isEmpty()) {
            uuid = "snd" + message.getMsgUniqueId();
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
