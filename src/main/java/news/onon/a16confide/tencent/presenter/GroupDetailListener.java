/*
 * Receives one group's details from GroupInfoCallback, once per returned entry.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMGroupDetailInfo;

public interface GroupDetailListener {
    public void onGroupDetail(TIMGroupDetailInfo timGroupDetailInfo);
}
