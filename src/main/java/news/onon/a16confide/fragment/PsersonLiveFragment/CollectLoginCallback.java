/*
 * Confirm callback for the sign-in prompt that onItemCollect shows to signed-out users; confirming
 * starts LoginActivity from the item listener's fragment, using that fragment's context.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.content.Intent;

import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.dialog.ConfirmCallback;

class CollectLoginCallback implements ConfirmCallback {
    final QingsuItemListener listener;

    CollectLoginCallback(QingsuItemListener qingsuItemListener) {
        this.listener = qingsuItemListener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(listener.fragment.context, LoginActivity.class);
        listener.fragment.startActivity(intent);
    }
}
