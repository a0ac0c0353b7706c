/*
 * Handles the group-details query for a live room: on success it walks the returned list, storing
 * each entry's owner in LiveRoomManager.groupOwner and forwarding the entry to groupDetailListener
 * when one is set. Errors are only logged.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMValueCallBack;

import java.util.List;

import news.onon.a16confide.utils.DebugLog;

class GroupInfoCallback implements TIMValueCallBack {
    final LiveRoomManager owner;
    GroupInfoCallback(LiveRoomManager owner) {
        this.owner = owner;
    }
    @Override
    public void onError(int code, String desc) {
        DebugLog.logDebug("groupOwddner==" + desc);
    }
    @Override
    public void onSuccess(Object result) {
        onGroupDetailsLoaded((List<TIMGroupDetailInfo>) result);
    }

    public void onGroupDetailsLoaded(List<TIMGroupDetailInfo> timGroupDetailInfos) {
        DebugLog.logDebug("groupOwner==56");
        // With several entries, groupOwner ends up holding the last one's owner; an empty list
        // leaves it unchanged and calls no listener.
        for (TIMGroupDetailInfo data : timGroupDetailInfos) {
            owner.groupOwner = data.getGroupOwner();
            if (owner.groupDetailListener != null) {
                owner.groupDetailListener.onGroupDetail(data);
            }
        }
    }
}
