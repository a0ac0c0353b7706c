/*
 * Confirm action shown when a logged-out user likes an item. It reaches the person activity
 * through the owning listener and starts LoginActivity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class QingsuLikeLoginRedirect implements ConfirmCallback {
    final QingsuItemActionListener owner;

    QingsuLikeLoginRedirect(QingsuItemActionListener qingsuItemActionListener) {
        this.owner = qingsuItemActionListener;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.startActivity(new Intent(this.owner.activity.context, LoginActivity.class));
    }
}
