/*
 * On each timer tick, posts an empty what=0 message to the live fragment's handler, moving the
 * work off the timer thread.
 */
package news.onon.a16confide.fragment.mianfragment;

import java.util.TimerTask;

class LiveRefreshTask extends TimerTask{

	final LiveAndRecordFragment fragment;

	LiveRefreshTask(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
