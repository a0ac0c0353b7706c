/*
 * Opens a user page from the details list. A userId of 0 starts PersonActivity and 1 starts
 * PersonLiveActivity, each given position and userName. Any other value opens nothing.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.UserClickCallback;

class DetailsPersonClickListener implements UserClickCallback {
    final CryWallDetailsActivity activity;

    DetailsPersonClickListener(CryWallDetailsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onUserClick(int position, int userId, String userName) {
        if (userId == 0) {
            PersonActivity.start(this.activity.context, position, userName);
        } else if (userId == 1) {
            PersonLiveActivity.launch(this.activity.context, position, userName);
        }
    }
}
