/*
 * Second confirm callback holding the list activity; it behaves like QingSuListLoginRedirect and
 * opens LoginActivity on confirm.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class QingSuListLoginRedirectB implements ConfirmCallback {

    final QingSuListActivity activity;

    QingSuListLoginRedirectB(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
