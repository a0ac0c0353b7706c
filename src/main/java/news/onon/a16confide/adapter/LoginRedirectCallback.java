/*
 * Confirm action of the login prompt that FollowButtonClickListener shows to logged-out users; it
 * starts LoginActivity from the follow adapter's context.
 */
package news.onon.a16confide.adapter;

import android.content.Intent;

import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.dialog.ConfirmCallback;

class LoginRedirectCallback implements ConfirmCallback {
    final FollowButtonClickListener holder;

    LoginRedirectCallback(FollowButtonClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        Intent intent2 = new Intent(holder.adapter.context, LoginActivity.class);
        holder.adapter.context.startActivity(intent2);
    }
}
