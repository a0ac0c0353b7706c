/*
 * Second confirm callback with the same behaviour as PersonLiveLoginRedirect: confirming opens
 * LoginActivity on top of the live activity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class PersonLiveLoginRedirectB implements ConfirmCallback {

    final PersonLiveActivity activity;

    PersonLiveLoginRedirectB(PersonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
