// Stands in for the Tencent IM SDK 2.x core types (not available from Maven Central): a small in-process replacement.
package com.tencent.imcore;

public enum FriendGenderType {
    kGenderUnknown, kGenderMale, kGenderFemale
}
