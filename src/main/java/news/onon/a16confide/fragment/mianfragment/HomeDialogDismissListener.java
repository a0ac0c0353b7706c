/*
 * When the home dialog is dismissed, cancels the fragment's timer and removes queued what=0
 * messages, so neither a new tick nor an already posted one runs afterward.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnDismissListener{

	final HomeFragment fragment;

	HomeDialogDismissListener(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (fragment.timer != null) {
			fragment.timer.cancel();
		}
		fragment.handler.removeMessages(0);
	}
}
