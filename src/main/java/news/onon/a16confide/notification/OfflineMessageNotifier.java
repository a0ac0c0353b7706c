/*
 * Observes IM events and posts a system notification for each incoming message from another user,
 * when the receive-message setting is on and the app process is in the background.
 * handleNewMessage checks both conditions, and fetchFriendProfiles POSTs the sender id to the
 * simple-info endpoint. FriendProfileListener then calls showNewMessageNotification with the
 * parsed profile. getInstance returns a lazily created singleton and replaces the static context
 * on each call, so it must run before update is triggered.
 */
package news.onon.a16confide.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.event.ImEventManager;
import news.onon.a16confide.tencent.message.ConversationItem;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理离线消息收取
 * 1收到新消息 从sp取出接收通知开关的真实值
 * 2判断是否在前台：内容需要服务器获取头像和昵称
 */
public class OfflineMessageNotifier implements Observer {
    private static OfflineMessageNotifier instance;
    /**
     * Replaced by every getInstance call, so later callers' contexts win.
     */
    private static Context appContext;

    /**
     * The title is the friend's nickname and the text is the conversation summary. A tap sends a
     * broadcast limited to this package with the offline click action, carrying the peer id, the
     * friend bean and start type 4.
     */
    void showNewMessageNotification(final TIMMessage message, final MyFriendBean friendProfile, final Context context){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(friendProfile.getNickname());
        ConversationItem conversationItem = new ConversationItem(message.getConversation());
        builder.setContentText(conversationItem.getSummary(context));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker("收到一条新消息");
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        NotificationManager localNotificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent localIntent = new Intent();
        localIntent.putExtra(Constants.offlineUserIdKey, conversationItem.getPeer());
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        localIntent.putExtra("friend", friendProfile);
        localIntent.putExtra(Constants.pushStartTypeKey, 4);
        localIntent.setAction(Constants.offlineClickAction);
        localIntent.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with those of the latest message.
        PendingIntent localPendingIntent = PendingIntent.getBroadcast(context, 0, localIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(localPendingIntent);
        // Notification id 0 is used every time, so each new message replaces the previous
        // notification.
        localNotificationManager.notify(0, builder.build());
    }
    /**
     * 有新消息到来
     */
    private void handleNewMessage(String fromUserId, final TIMMessage message) {
        // Both the stored receive-message switch and the background check must be true before any
        // request is made.
        if (SharedPrefs.getBoolean(appContext.getApplicationContext(), Constants.receiveMsgKey)
                && isAppInBackground(appContext.getApplicationContext())) {//同时满足不在前台和已接收
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(fromUserId);
            fetchFriendProfiles(message,userIds,appContext.getApplicationContext());
        }
    }

    /**
     * 当前应用是否在后台运行
     */
    public static boolean isAppInBackground(Context context) {
        // Stays false when no running process matches the package name, so that case counts as
        // foreground.
        boolean isInBackground = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_BACKGROUND counts as background; any other importance level,
                // such as visible or service, counts as foreground.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isInBackground = true;
                    DebugLog.logDebug("后台" + processInfo.processName);
                } else {
                    isInBackground = false;
                    DebugLog.logDebug("前台" + processInfo.processName);
                }
                break;
            }
        }

        return isInBackground;
    }
    public static OfflineMessageNotifier getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new OfflineMessageNotifier();
        }
        return instance;
    }
    /**
     * Sends a body of the form {"list":[ids]} with an App-Token header read from the "token"
     * preference; the response goes to FriendProfileListener and errors to
     * FriendProfileErrorListener.
     */
    public void fetchFriendProfiles(final TIMMessage message,ArrayList<String> userIds,final Context context) {
        JSONObject postObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<userIds.size();i++){
            jsonArray.put(userIds.get(i));
        }
        try {
            postObject.put("list",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("App-Token",
                SharedPrefs.getString(context, "token"));
        JsonRequest jsonObjectRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.SIMPLE_INFO_URL,postObject,headers,
                new FriendProfileListener(this, userIds,message,context),
                new FriendProfileErrorListener(this));
        // The app's shared request queue carries it.
        VolleyHelper.getRequestQueue().add(jsonObjectRequest);
    }
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ImEventManager){
            TIMMessage message = (TIMMessage) arg;
            // Messages the user sent and messages without a conversation are skipped; the
            // conversation peer is taken as the sender id.
            if (message != null && message.getConversation() != null && !message.isSelf()) {
                handleNewMessage(message.getConversation().getPeer(), message);
            }
        }
    }
}
