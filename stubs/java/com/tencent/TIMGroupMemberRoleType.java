// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

public enum TIMGroupMemberRoleType {
    Normal, Admin, Owner
}
