// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.util.LinkedHashMap;
import java.util.Map;

/** A group membership change: who joined, quit or was changed. */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final Map<String, TIMGroupMemberInfo> changed = new LinkedHashMap<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMGroupMemberInfo member) {
        this.tipsType = tipsType;
        changed.put(member.getUser(), member);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changed;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
