/*
 * Click handler for another user's avatar in a chat row. It only acts when the hosting context is
 * a ChatActivity, and then opens a profile screen for the stored user id, choosing the screen by
 * user type.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import news.onon.a16confide.activity.PersonActivity;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.view.SafeClickListener2;

class AvatarClickListener extends SafeClickListener2 {
    final ImageMessage owner;
    final Context context;
    final int userType;
    final int personId;
    final String nickname;

    AvatarClickListener(ImageMessage imageMessage, Context context, int userType, int toUserId, String nickname) {
        this.owner=imageMessage;
        this.context = context;
        this.userType = userType;
        personId = toUserId;
        this.nickname = nickname;
    }


    @Override
    public void onSafeClick(View v) {
        if (context instanceof ChatActivity) {
            // A personId of -1 means there is no target user, so nothing opens. userType 0 opens
            // PersonActivity, 1 opens PersonLiveActivity, and any other value does nothing.
            if (userType == 0 && personId != -1) {
                PersonActivity.start(context, personId, nickname);
            } else if (userType == 1 && personId != -1) {
                PersonLiveActivity.launch(context, personId, nickname);
            }
        }
    }
}
