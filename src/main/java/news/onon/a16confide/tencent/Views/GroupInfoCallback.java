/*
 * Receives group details for the viewer's room. It marks the profile as showable and displays the
 * member count. On the first call it also starts a timer whose RefreshTask requests the details
 * again every 20 seconds.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.TIMGroupDetailInfo;

import java.util.Timer;

import news.onon.a16confide.tencent.presenter.GroupDetailListener;
import news.onon.a16confide.utils.DensityUtil;

class GroupInfoCallback implements GroupDetailListener
{
	final LiveReceiveActivity activity;
	/**
	 * This flag stays true after the first schedule, so later detail callbacks never create a
	 * second Timer.
	 */
	boolean timerStarted;

	GroupInfoCallback(LiveReceiveActivity activity)
	{
		this.activity = activity;
		timerStarted = false;
	}

	@Override
	public void onGroupDetail(TIMGroupDetailInfo info)
	{
		activity.canShowProfile = true;
		// One is subtracted from the member number, so 12 members display as 11. A result of 0 or
		// less displays as "0".
		activity.memberCount = info.getMemberNum() - 1L;
		activity.memberCountView.setText(activity.memberCount > 0L ? DensityUtil.formatCount(activity.memberCount) : "0");
		// Refresh the group details every 20 seconds, started only once
		if(!this.timerStarted){
			activity.timer = new Timer();
			RefreshTask task = new RefreshTask(this);
			activity.timer.schedule(task, 0L, 20000L);
			timerStarted = true;
		}
	}
}
