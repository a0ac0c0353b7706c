/*
 * Confirm action shown when a logged-out user submits a reply. It reaches the person activity
 * through the owning listener and starts LoginActivity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class QingsuCommentLoginRedirect implements ConfirmCallback {
    final QingsuItemActionListener owner;

    QingsuCommentLoginRedirect(QingsuItemActionListener qingsuItemActionListener) {
        this.owner = qingsuItemActionListener;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.startActivity(new Intent(this.owner.activity.context, LoginActivity.class));
    }
}
