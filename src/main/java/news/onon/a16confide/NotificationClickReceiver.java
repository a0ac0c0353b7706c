/*
 * Routes taps on offline push notifications, broadcast as Constants.offlineClickAction, to
 * screens. While the owner is marked in background, it relaunches the splash FlashActivity
 * whatever the extras say. Otherwise the pushStartTypeKey int picks the target: 1 system messages,
 * 2 comments, 3 follow message details with the "data" bean passed on, and 4 chat with the
 * "friend" bean. A missing key or any other value starts nothing. Every intent sets
 * FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an activity.
 */
package news.onon.a16confide;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import news.onon.a16confide.activity.FollowMessageDetailsActivity;
import news.onon.a16confide.activity.MyCommentActivity;
import news.onon.a16confide.activity.SystemMsgActivity;
import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.Views.ChatActivity;

class NotificationClickReceiver extends BroadcastReceiver {

    final ConfideApplication owner;

    NotificationClickReceiver(ConfideApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // inBackground changes only through setInBackground and starts false.
        if (owner.inBackground) {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The target is named by package and class strings, so renaming FlashActivity or the
            // package only fails when this line runs.
            launchIntent.setComponent(new ComponentName("news.onon.a16confide", "news.onon.a16confide.activity.FlashActivity"));
            context.startActivity(launchIntent);
        } else if (intent.getIntExtra(Constants.pushStartTypeKey, 0) == 1) {
            Intent launchSystemMessageIntent = new Intent(context, SystemMsgActivity.class);
            launchSystemMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchSystemMessageIntent);
        } else if (intent.getIntExtra(Constants.pushStartTypeKey, 0) == 2) {
            Intent launchCommentMessageIntent = new Intent(context, MyCommentActivity.class);
            launchCommentMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchCommentMessageIntent);
        } else if (intent.getIntExtra(Constants.pushStartTypeKey, 0) == 3) {
            Intent launchFollowLetterMessageIntent = new Intent(context, FollowMessageDetailsActivity.class);
            launchFollowLetterMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The bean is forwarded unchanged; if the extra is absent, the detail screen gets a
            // null "data" extra.
            FollowSystemMessageBean bean=(FollowSystemMessageBean)intent.getSerializableExtra("data");
            launchFollowLetterMessageIntent.putExtra("data", bean);

            context.startActivity(launchFollowLetterMessageIntent);
        } else if (intent.getIntExtra(Constants.pushStartTypeKey, 0) == 4) {
            // As with "data", a missing "friend" extra reaches ChatActivity as null.
            MyFriendBean f=(MyFriendBean)intent.getSerializableExtra("friend");
            Intent launchLetterMessageIntent = new Intent(context, ChatActivity.class);
            launchLetterMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchLetterMessageIntent.putExtra("friend", f);
            context.startActivity(launchLetterMessageIntent);
        }
    }
}
