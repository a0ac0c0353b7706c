/*
 * Opens a user's page from the details screen. Status 0 launches PersonActivity and status 1
 * launches PersonLiveActivity, both with the user id and avatar; any other status does nothing.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.UserClickCallback;

class PersonOpenCallback implements UserClickCallback {
    final QingsuDetailsActivity activity;

    PersonOpenCallback(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(int userId, int status, String avatar) {
        if (status == 0) {
            PersonActivity.start(activity.context, userId, avatar);
        } else if (status == 1) {
            PersonLiveActivity.launch(activity.context, userId, avatar);
        }
    }
}
