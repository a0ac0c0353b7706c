/*
 * On confirming the dialog, starts LoginActivity from the details screen's context. The details
 * screen is not finished, so it stays underneath.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class DetailsLoginCallback implements ConfirmCallback {
    final CryWallDetailsActivity activity;

    DetailsLoginCallback(CryWallDetailsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.activity.context, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
