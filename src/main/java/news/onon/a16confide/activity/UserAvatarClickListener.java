/*
 * Click handler for the sender on the follow message details screen. With no message it does
 * nothing. User type 0 opens the person page, type 1 the live person page, and any other type
 * nothing.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class UserAvatarClickListener extends SafeClickListener2 {
    final FollowMessageDetailsActivity activity;

    UserAvatarClickListener(FollowMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        if (this.activity.message != null) {
            if (this.activity.message.getUserType() == 0) {
                PersonActivity.start(this.activity.context, this.activity.message.getUserId(), this.activity.message.getUserNick());
            }
        } else {
            return;
        }
        if (this.activity.message.getUserType() == 1) {
            PersonLiveActivity.launch(this.activity.context, this.activity.message.getUserId(), this.activity.message.getUserNick());
        }
    }
}
