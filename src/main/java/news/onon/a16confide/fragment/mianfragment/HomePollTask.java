/*
 * On each timer tick, posts an empty what=0 message to the home fragment's handler, moving the
 * work off the timer thread.
 */
package news.onon.a16confide.fragment.mianfragment;

import java.util.TimerTask;

class HomePollTask extends TimerTask{

	final HomeFragment fragment;

	HomePollTask(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
	}
}
