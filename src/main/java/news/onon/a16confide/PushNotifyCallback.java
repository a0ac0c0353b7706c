/*
 * Handles each incoming push notification by parsing its custom content as JSON and, depending on
 * "type", updating unread counters and broadcasting the new counts. A follow message is stored on
 * the application as followMessage and saved by PushSyncTask on the TaskExecutor. Comment and
 * system messages update their counters directly on the calling thread. Each branch creates the
 * application's shared MessageDao if it is still null. Whatever happened during parsing, the
 * notification is then shown only when the user allows messages and the app is in the background.
 */
package news.onon.a16confide;

import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TaskExecutor;

import org.json.JSONObject;

class PushNotifyCallback implements XGPushNotifactionCallback {
    final ConfideApplication application;
    PushNotifyCallback(ConfideApplication application){
        this.application = application;
    }
    @Override
    public void handleNotify(XGNotifaction xGNotifaction) {
        DebugLog.logVerbose("ConfideApplication----"+ xGNotifaction.toString());
        String title = xGNotifaction.getTitle();
        String content = xGNotifaction.getContent();
        String customContent = xGNotifaction.getCustomContent();
        try {
            JSONObject jsonObject = new JSONObject(customContent);
            String type = jsonObject.getString("type");
            if (type.equals(Constants.followMessageType)){
                Gson gson = new Gson();
                // PushSyncTask reads this field when it runs, not when it is queued, so it saves
                // whichever follow message is stored at that moment.
                application.followMessage = gson.fromJson(customContent,FollowSystemMessageBean.class);
                application.followMessage.setTitle(title);
                application.followMessage.setContent(content);
                application.followMessage.setMyuserId(SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey));
                // The DAO is created by whichever branch first finds it null, then kept on the
                // application for later pushes.
                if(application.objectCache==null){
                    application.objectCache = new MessageDao(ConfideApplication.appContext);
                }
                TaskExecutor.getInstance().execute(new PushSyncTask(this));
                Intent broadIntent = new Intent();
                broadIntent.setAction(Constants.countBroadcastAction);
                // Type 2 marks a follow update; unlike the comment and system branches, no count
                // extra is added.
                broadIntent.putExtra(Constants.xgUnreadCountTypeKey,2);
                ConfideApplication.appContext.sendBroadcast(broadIntent);
                Intent intent = new Intent();
                // Each counter broadcast is followed by a second broadcast with this bare action
                // and no extras.
                intent.setAction("BROADCAST_UNREAD_NUM_ACTION");
                ConfideApplication.appContext.sendBroadcast(intent);
            }
            // The three checks are separate ifs, but the type strings differ, so at most one
            // branch runs.
            if(type.equals(Constants.commentMessageType)){
                if(application.objectCache==null){
                    application.objectCache = new MessageDao(ConfideApplication.appContext);
                }
                // Reads the current comment count for the user and passes that same value to
                // incrementUnCount. A stored -1 is treated as 0 for the broadcast, so the count
                // sent is one more: 3 stored sends 4, and -1 sends 1.
                int unreadCount = application.objectCache.getUnreadCountByColumn("" + SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey), Constants.commentUnreadCountKey);
                application.objectCache.incrementUnCount(""+ SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey), Constants.commentUnreadCountKey,unreadCount);
                DebugLog.logVerbose("ConfideApplication!!!!!!!!!!!!!!!!----"+unreadCount + xGNotifaction.toString());
                if(unreadCount==-1){
                    unreadCount = 0;
                }
                Intent broadIntent = new Intent();
                broadIntent.setAction(Constants.countBroadcastAction);
                // Type 0 marks the comment count, carried under unreadCommentCountKey.
                broadIntent.putExtra(Constants.xgUnreadCountTypeKey,0);
                broadIntent.putExtra(Constants.unreadCommentCountKey,unreadCount+1);
                ConfideApplication.appContext.sendBroadcast(broadIntent);
                Intent intent = new Intent();
                intent.setAction("BROADCAST_UNREAD_NUM_ACTION");
                ConfideApplication.appContext.sendBroadcast(intent);
                DebugLog.logVerbose("ConfideApplication----" + unreadCount+xGNotifaction.toString());
            }
            // Mirrors the comment branch, using the system counter column, type 1 and
            // unreadSystemCountKey.
            if(type.equals(Constants.systemMessageType)){
                if(application.objectCache==null){
                    application.objectCache = new MessageDao(ConfideApplication.appContext);
                }
                int unreadCount = application.objectCache.getUnreadCountByColumn("" + SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey), Constants.systemUnCountKey);
                application.objectCache.incrementUnCount(""+ SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey), Constants.systemUnCountKey,unreadCount);
                if(unreadCount==-1){
                    unreadCount = 0;
                }
                Intent intent = new Intent();
                intent.setAction(Constants.countBroadcastAction);
                intent.putExtra(Constants.xgUnreadCountTypeKey,1);
                intent.putExtra(Constants.unreadSystemCountKey,unreadCount+1);
                ConfideApplication.appContext.sendBroadcast(intent);
                Intent broadIntent = new Intent();
                broadIntent.setAction("BROADCAST_UNREAD_NUM_ACTION");
                ConfideApplication.appContext.sendBroadcast(broadIntent);
            }

        } catch (Exception e) {
            // Invalid JSON, a missing "type" or a DAO error skips the rest of the branch, but the
            // notify check below still runs.
            DebugLog.logVerbose("推送数据解析错误"+e);
            e.printStackTrace();
        }

        // Unless receiveMsgKey is stored as true and the app is in the background, doNotify is
        // skipped, while the counter updates and broadcasts above still take effect.
        if(SharedPrefs.getBoolean2(ConfideApplication.appContext, Constants.receiveMsgKey)){
            if(ConfideApplication.isAppInBackground(ConfideApplication.appContext)){
                xGNotifaction.doNotify();
            }
        }

    }
}
