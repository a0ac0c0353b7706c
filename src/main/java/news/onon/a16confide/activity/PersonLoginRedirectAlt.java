package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class PersonLoginRedirectAlt implements ConfirmCallback {
    final PersonActivity val$mActivity;

    PersonLoginRedirectAlt(PersonActivity personActivity) {
        this.val$mActivity = personActivity;
    }

    /**
     * Confirming only starts LoginActivity; the original action is not resumed.
     */
    @Override
    public void onConfirm() {
        this.val$mActivity.startActivity(new Intent(this.val$mActivity.context, LoginActivity.class));
    }
}
