/*
 * A second confirm action for the person screen that does the same thing: it starts LoginActivity
 * from the stored context, with no extras or result.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class PersonLoginRedirectAlt implements ConfirmCallback {
    final PersonActivity activity;

    PersonLoginRedirectAlt(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.startActivity(new Intent(this.activity.context, LoginActivity.class));
    }
}
