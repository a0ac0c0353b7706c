// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture from a local file. Once sent it lists its thumbnail, large and original images; in
 * this in-process replacement all three are the sent file itself.
 */
public class TIMImageElem extends TIMElem {
    private String path;
    private int level = 1;
    private final List<TIMImage> images = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 0 sends the original, 1 a compressed copy (both keep the file as is here). */
    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        return images;
    }

    @Override
    void onSent(TIMMessage message) {
        if (!images.isEmpty() || path == null) {
            return;
        }
        String uuid = "img" + message.getMsgUniqueId();
        images.add(new TIMImage(TIMImageType.Thumb, uuid + "_thumb", path));
        images.add(new TIMImage(TIMImageType.Large, uuid + "_large", path));
        images.add(new TIMImage(TIMImageType.Original, uuid, path));
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
