package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class AddQingsuLoginRedirect implements ConfirmCallback {
    final AddQingsuActivity activity;

    AddQingsuLoginRedirect(AddQingsuActivity addQingsuActivity) {
        this.activity = addQingsuActivity;
    }

    /**
     * Confirming only opens the login screen from context; nothing else runs afterwards.
     */
    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.activity.context, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
