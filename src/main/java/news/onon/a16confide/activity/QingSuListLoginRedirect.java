/*
 * Confirm callback that holds the list activity directly; confirming opens LoginActivity on top of
 * the list without finishing it.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class QingSuListLoginRedirect implements ConfirmCallback {

    final QingSuListActivity activity;

    QingSuListLoginRedirect(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
