// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** Owner and size of a group. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupOwner;
    private final long memberNum;

    TIMGroupDetailInfo(String groupId, String groupOwner, long memberNum) {
        this.groupId = groupId;
        this.groupOwner = groupOwner;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
