/*
 * Confirmation callback that starts LoginActivity from the details screen once the user confirms.
 * It does not finish the details activity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class DetailsLoginCallback2 implements ConfirmCallback {
    final QingsuDetailsActivity activity;

    DetailsLoginCallback2(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
    }
}
