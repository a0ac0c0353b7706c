/*
 * Receives group member details requested by GroupTipsListener. For each member it logs the
 * member, how many custom-info entries it has, and each entry's value decoded from bytes.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import news.onon.a16confide.utils.DebugLog;

class GroupMemberInfoCallback implements TIMValueCallBack {
    final GroupTipsListener listener;

    GroupMemberInfoCallback(GroupTipsListener listener) {
        this.listener = listener;
    }

    public void handleMemberInfos(List<TIMGroupMemberInfo> list) {
        Iterator memberIterator = list.iterator();

        while(memberIterator.hasNext()) {
            TIMGroupMemberInfo memberInfo = (TIMGroupMemberInfo)memberIterator.next();
            DebugLog.logDebug("s==!!=" + memberInfo);
            // Each custom-info value is cast to byte[]; a value of any other type throws
            // ClassCastException.
            Map customInfo = memberInfo.getCustomInfo();
            DebugLog.logDebug("s==!!=size" + customInfo.keySet().size());
            Iterator keyIterator = customInfo.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                // new String(byte[]) decodes with the platform default charset.
                DebugLog.logDebug("s==!!=" + new String((byte[])customInfo.get(key)));
            }

            if(memberInfo.getSilenceSeconds() > 0L) {

            }
        }

    }

    /**
     * Errors are ignored and nothing is logged.
     */
    public void onError(int i, String s) {
    }

    public void onSuccess(Object obj) {
        handleMemberInfos((List<TIMGroupMemberInfo>) obj);
    }
}
