/*
 * When the user confirms the login prompt that appears after tapping collect while logged out,
 * this opens LoginActivity from the fragment that owns the item listener.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.content.Intent;

import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.dialog.ConfirmCallback;

class AddLoginForCollectCallback implements ConfirmCallback {
    final QingsuItemListener listener;

    AddLoginForCollectCallback(QingsuItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override
    public void onConfirm() {
        this.listener.fragment.startActivity(new Intent(this.listener.fragment.context, LoginActivity.class));
    }
}
