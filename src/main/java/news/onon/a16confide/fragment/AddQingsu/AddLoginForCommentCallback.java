/*
 * When the user confirms the login prompt that appears after trying to reply while logged out,
 * this starts LoginActivity from the listener's fragment and its context.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.content.Intent;

import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.dialog.ConfirmCallback;

class AddLoginForCommentCallback implements ConfirmCallback {
    final QingsuItemListener listener;

    AddLoginForCommentCallback(QingsuItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override
    public void onConfirm() {
        this.listener.fragment.startActivity(new Intent(this.listener.fragment.context, LoginActivity.class));
    }
}
