/*
 * Confirmation callback for AddQingsuActivity that opens LoginActivity. The current activity is
 * not finished, so it stays on the back stack.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class LoginRedirectCallback implements ConfirmCallback {
    final AddQingsuActivity activity;
    LoginRedirectCallback(AddQingsuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
