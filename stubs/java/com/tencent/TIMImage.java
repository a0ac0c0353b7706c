// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** One size of a sent picture, kept as the local file it was sent from. */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return "file://" + path;
    }

    /** Reads the picture's bytes; the result comes on the main looper. */
    public void getImage(TIMValueCallBack<byte[]> cb) {
        ImLocalServer.readFile(path, cb);
    }
}
