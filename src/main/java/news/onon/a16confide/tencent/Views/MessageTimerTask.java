/*
 * A timer task that sends an empty what-5 message, so the message refresh runs on the handler's
 * thread, not the timer's.
 */
package news.onon.a16confide.tencent.Views;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask
{
	final LiveReceiveActivity activity;

	MessageTimerTask(LiveReceiveActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(5);
	}
}
