/*
 * Ignores every broadcast except the force-offline action, which ends the sender-side live
 * activity. For that action it clears the stored login flag, leaves the audio/video room when an
 * AVContext exists, calls ImSession.fetchUserInfo and finishes the activity.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.av.sdk.AVContext;

import news.onon.a16confide.Constants;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

class ForceOfflineReceiver extends BroadcastReceiver
{
	final LiveSendActivity activity;

	ForceOfflineReceiver(LiveSendActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context paramContext, Intent paramIntent)
	{
		if (TextUtils.equals(paramIntent.getAction(), "news.onon.a16confide.ACTION_FORCEOFFLINE")) {
			SharedPrefs.putBoolean2(activity.context, Constants.bLoginKey, false);
			AVContext av = LiveController.getInstance().getAVContext();
			// A null AVContext skips the room exit, but the remaining steps still run.
			if(av != null){
				av.exitRoom();
			}
			ImSession.fetchUserInfo();
			activity.finish();
		}
	}
}
