/*
 * Reacts to tips events for one group: it collects the ids of the members whose info changed, asks
 * TIMGroupManager for their details through GroupMemberInfoCallback, and logs the tips type.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupTipsElem;

import java.util.ArrayList;
import java.util.Iterator;

import news.onon.a16confide.utils.DebugLog;

class GroupTipsListener implements TIMGroupEventListener {
    final AvController presenter;
    final String groupId;

    GroupTipsListener(AvController presenter, String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    public void onGroupTipsEvent(TIMGroupTipsElem tipsElem) {
        // Only the map's keys, the member ids, are used; the changed values are not read here.
        Iterator memberIterator = tipsElem.getChangedGroupMemberInfo().keySet().iterator();
        ArrayList memberIds = new ArrayList();

        while(memberIterator.hasNext()) {
            String memberId = (String)memberIterator.next();
            memberIds.add(memberId);
            DebugLog.logDebug("s==!!=" + memberId + "||--s1==");
        }

        // Uses the groupId given at construction, not one read from the event.
        TIMGroupManager.getInstance().getGroupMembersInfo(this.groupId, memberIds, new GroupMemberInfoCallback(this));
        DebugLog.logDebug("s==!!=" + tipsElem.getTipsType());
        switch(tipsElem.getTipsType()) {
            case Quit:
                break;
        }

    }
}
