/*
 * Confirmation callback that starts LoginActivity from the receive screen once the user confirms.
 * It does not finish the receive activity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class ReceiveLoginCallback implements ConfirmCallback {
    final RecordReceiveActivity activity;

    ReceiveLoginCallback(RecordReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
