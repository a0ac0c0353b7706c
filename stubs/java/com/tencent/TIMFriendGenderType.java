// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

public enum TIMFriendGenderType {
    Unknow(0), Male(1), Female(2);

    private final long value;

    TIMFriendGenderType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
