// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** An emoticon, by its index in the app's emoticon table. */
public class TIMFaceElem extends TIMElem {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Face;
    }
}
