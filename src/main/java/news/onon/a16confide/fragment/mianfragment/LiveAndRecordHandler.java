/*
 * Handler for the live and record fragment with two jobs. what=0 enters the selected room once the
 * IM session is ready. what=1 advances the banner pager and schedules itself again every 3
 * seconds.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.tencent.Views.LiveReceiveActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

class LiveAndRecordHandler  extends Handler{

	final LiveAndRecordFragment fragment;

	/**
	 * Banner counter, reduced modulo the page count each time it is used.
	 */
	int pageIndex=0;

	LiveAndRecordHandler(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				// Enter the room once the IM session is ready, otherwise log in again
				if (ImSession.sessionReady){
					if (fragment.dialog != null && fragment.dialog.isShowing()) {
						fragment.dialog.dismiss();
					}
					if (fragment.timer != null) {
						fragment.timer.cancel();
					}
					// Stopping the timer and removing queued what=0 messages makes sure the room
					// is opened only once.
					fragment.handler.removeMessages(0);
					LiveReceiveActivity.start(LiveAndRecordFragment.appContext, fragment.room);
				}else{
					// When the session is not ready, it retries the IM login with the stored
					// username and usersig; the next what=0 message checks again.
					ImSession.loginIm(SharedPrefs.getString2(LiveAndRecordFragment.appContext,"username"),SharedPrefs.getString2(LiveAndRecordFragment.appContext,"usersig"));
				}
				break;
			case 1:
				// Advances the banner pager every 3 seconds
				if (fragment.pagerAdapter.getCount() > 0) {
					// With 3 pages the counter shows pages 0, 1, 2; at 3 it shows page 0, resets
					// to 0 and then increments, so the pages cycle 0, 1, 2, 0 and the counter
					// never grows without bound.
					fragment.viewPager.setCurrentItem(pageIndex % fragment.pagerAdapter.getCount());
					if (pageIndex % fragment.pagerAdapter.getCount() == 0) {
						pageIndex = 0;
					}
					pageIndex++;
				}
				// This is rescheduled even when the pager is empty, so the loop keeps running
				// until what=1 messages are removed.
				fragment.handler.sendEmptyMessageDelayed(1, 3000);
				break;
		}
	}
}
