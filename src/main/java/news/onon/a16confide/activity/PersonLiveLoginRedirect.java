/*
 * Confirm callback for a login prompt in the live activity: confirming starts LoginActivity from
 * that activity without finishing it.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class PersonLiveLoginRedirect implements ConfirmCallback {

    final PersonLiveActivity activity;

    PersonLiveLoginRedirect(PersonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
