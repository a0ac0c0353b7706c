/*
 * When the user confirms the login prompt that appears after tapping like while logged out, this
 * opens LoginActivity using the owning fragment's context.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.content.Intent;

import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.dialog.ConfirmCallback;

class AddLoginForLikeCallback implements ConfirmCallback {
    final QingsuItemListener listener;

    AddLoginForLikeCallback(QingsuItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override
    public void onConfirm() {
        this.listener.fragment.startActivity(new Intent(this.listener.fragment.context, LoginActivity.class));
    }
}
