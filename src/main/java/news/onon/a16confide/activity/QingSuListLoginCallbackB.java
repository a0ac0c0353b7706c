/*
 * Confirm callback for the collect prompt built by ItemClickListenerImpl. It reaches the activity
 * through the listener and opens LoginActivity on top of the list.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class QingSuListLoginCallbackB implements ConfirmCallback {

    final ItemClickListenerImpl listener;

    QingSuListLoginCallbackB(ItemClickListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(listener.activity.context, LoginActivity.class);
        listener.activity.startActivity(intent);
    }
}
