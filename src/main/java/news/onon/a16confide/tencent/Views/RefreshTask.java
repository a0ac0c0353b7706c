/*
 * A timer task that requests the room's group details on each run, reaching the activity through
 * the callback that scheduled it.
 */
package news.onon.a16confide.tencent.Views;

import java.util.TimerTask;

class RefreshTask extends TimerTask
{
	final GroupInfoCallback callback;

	RefreshTask(GroupInfoCallback callback) { this.callback = callback; }

	@Override
	public void run() {
		callback.activity.roomSession.requestGroupDetail(callback.activity.roomId);
	}
}
