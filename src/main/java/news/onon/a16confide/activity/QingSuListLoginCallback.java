/*
 * Confirm callback for the like prompt built by ItemClickListenerImpl. It reaches the list
 * activity through that listener and starts LoginActivity from it.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class QingSuListLoginCallback implements ConfirmCallback {

    final ItemClickListenerImpl listener;

    QingSuListLoginCallback(ItemClickListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(listener.activity.context, LoginActivity.class);
        listener.activity.startActivity(intent);
    }
}
