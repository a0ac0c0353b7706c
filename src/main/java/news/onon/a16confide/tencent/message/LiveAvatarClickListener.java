/*
 * Click handler for the user's own avatar in a chat row. Inside a ChatActivity it opens a profile
 * screen for the signed-in user id read from SharedPrefs, with the screen chosen by userType.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import news.onon.a16confide.Constants;
import news.onon.a16confide.activity.PersonActivity;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.SafeClickListener2;

class LiveAvatarClickListener extends SafeClickListener2 {
    final ImageMessage owner;
    final Context context;
    final int userType;
    final int personId;
    final String nickname;

    LiveAvatarClickListener(ImageMessage imageMessage, Context context, int userType, int personId, String nickname) {
        this.owner=imageMessage;
        this.context = context;
        this.userType = userType;
        this.personId = personId;
        this.nickname = nickname;
    }


    @Override
    public void onSafeClick(View v) {
        if (context instanceof ChatActivity) {
            // personId is only checked against -1, and the id opened comes from preferences
            // instead. userType 0 opens PersonActivity, 1 opens PersonLiveActivity, and other
            // values do nothing.
            if (userType == 0 && personId != -1) {
                PersonActivity.start(context,
                        SharedPrefs.getInt2(context, Constants.userIdKey), nickname);
            } else if (userType == 1 && personId != -1) {
                PersonLiveActivity.launch(context,
                        SharedPrefs.getInt2(context, Constants.userIdKey), nickname);
            }
        }
    }
}
