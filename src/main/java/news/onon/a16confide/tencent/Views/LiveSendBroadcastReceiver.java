/*
 * Receiver that dispatches LiveSendActivity broadcasts by action string: surface created, cameras
 * opened, and host leaving. Each action string is compared in turn, and an intent runs only the
 * branch whose string matches.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import news.onon.a16confide.tencent.message.ChatConfig;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class LiveSendBroadcastReceiver extends BroadcastReceiver {
    final LiveSendActivity activity;

    LiveSendBroadcastReceiver(LiveSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        DebugLog.logDebug("ACTION_SURFACE_CREATED");
        if(action.equals("news.onon.a16confide.ACTION_SURFACE_CREATED")){
            if(SharedPrefs.getInt2(activity.context,"user-status")== 1){
                activity.avController.onSurfaceCreated();
        }
        }if(action.equals("news.onon.a16confide.ACTION_CAMERA_OPEN_IN_LIVE")){
            ArrayList<String> ids = intent.getStringArrayListExtra("ids");
            // If the user's own saved username is among the ids, onSendResult(true, id) runs and
            // the method returns, skipping the play-status update below.
            for (String id:ids) {
                if(id.equals(SharedPrefs.getString2(activity.context,"username"))){
                    activity.onSendResult(true,id);
                    return;
                }
            }
            // Otherwise the play status grows by the number of ids; with status 2 and three ids it
            // becomes 5.
            int status;
            status= ChatConfig.getPlayStatus();
            activity.avController.onCameraOpened(ids);
            status+=ids.size();
            ChatConfig.setPlayStatus(status);
        }if(action.equals("news.onon.a16confide.ACTION_CAMERA_CLOSE_IN_LIVE")){
             ArrayList<String> ids = intent.getStringArrayListExtra("ids");

        }
        // When the host leaves, the screen is exited through exitAbnormally.
        if(action.equals("news.onon.a16confide.ACTION_HOST_LEAVE")){
            activity.exitAbnormally();
        }

    }

}
