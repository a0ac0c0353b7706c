/*
 * Background task queued by PushNotifyCallback for a follow push. It saves the application's
 * current followMessage through the shared MessageDao, then reads the attention unread count for
 * the stored user id and passes it to incrementUnCount.
 */
package news.onon.a16confide;

import news.onon.a16confide.utils.SharedPrefs;

class PushSyncTask implements Runnable {
    final PushNotifyCallback owner;
    PushSyncTask(PushNotifyCallback owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.application.objectCache.saveFollowSystemMessage(ConfideApplication.appContext, owner.application.followMessage);
        int unreadCount = owner.application.objectCache.getUnreadCountByColumn(""+SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey), Constants.attentionUnreadCountKey);
        owner.application.objectCache.incrementUnCount(""+ SharedPrefs.getInt2(ConfideApplication.appContext, Constants.userIdKey), Constants.attentionUnreadCountKey,unreadCount);
    }
}
