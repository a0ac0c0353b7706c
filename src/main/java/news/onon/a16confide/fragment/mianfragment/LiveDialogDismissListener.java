/*
 * When the live fragment's dialog is dismissed, cancels the fragment's timer if it exists, so no
 * further what=0 ticks are posted.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.DialogInterface;

class LiveDialogDismissListener implements DialogInterface.OnDismissListener{

	final LiveAndRecordFragment fragment;

	LiveDialogDismissListener(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (fragment.timer != null) {
			fragment.timer.cancel();
		}
	}
}
