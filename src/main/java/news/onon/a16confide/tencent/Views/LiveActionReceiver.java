/*
 * Routes live-room broadcasts to the viewer activity by action string. Surface creation reaches
 * the chat session only when the stored user-status is 1. Host leave calls onHostLeave.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

import news.onon.a16confide.tencent.message.ChatConfig;
import news.onon.a16confide.utils.SharedPrefs;

class LiveActionReceiver extends BroadcastReceiver
{
	final LiveReceiveActivity activity;

	LiveActionReceiver(LiveReceiveActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context paramContext, Intent paramIntent)
	{
		String str = paramIntent.getAction();
		if (str.equals("news.onon.a16confide.ACTION_SURFACE_CREATED") && SharedPrefs.getInt2(activity.context, "user-status") == 1)
			activity.chatSession.handleSurfaceCreated();

		// If the stored username appears in ids, onSendResult reports it and returns. Otherwise
		// remote views are requested for every id.
		cameraOpen:
		if (str.equals("news.onon.a16confide.ACTION_CAMERA_OPEN_IN_LIVE"))
		{
			ArrayList<String> localArrayList = paramIntent.getStringArrayListExtra("ids");
			Iterator<String> localIterator = localArrayList.iterator();

			String id;
			// Walks ids until one equals the stored username. When the list runs out, the labelled
			// break exits the whole camera-open block instead.
			do
			{
				if (!localIterator.hasNext())
				{
					int i = ChatConfig.getPlayStatus();
					activity.chatSession.requestRemoteViews(localArrayList);
					// The play status grows by the number of ids, so status 1 with 2 ids becomes
					// 3.
					ChatConfig.setPlayStatus(i + localArrayList.size());
					break cameraOpen;
				}
				id = localIterator.next();
			}
			while (!id.equals(SharedPrefs.getString2(activity.context, "username")));

			// The current user is among the opened cameras
			activity.onSendResult(true, id);
			return;
		}
		if (str.equals("news.onon.a16confide.ACTION_CAMERA_CLOSE_IN_LIVE"))
		{
			paramIntent.getStringArrayListExtra("ids");
		}
		if (str.equals("news.onon.a16confide.ACTION_HOST_LEAVE"))
			activity.onHostLeave();
	}

}
