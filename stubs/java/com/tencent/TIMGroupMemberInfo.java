// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.util.HashMap;
import java.util.Map;

/** A member of a group: role, silence time and custom fields. */
public class TIMGroupMemberInfo {
    private final String user;
    TIMGroupMemberRoleType role;
    long silenceUntil;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    /** Seconds of silence left, 0 when the member may speak. */
    public long getSilenceSeconds() {
        long left = silenceUntil - System.currentTimeMillis() / 1000;
        return left > 0 ? left : 0;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
