/*
 * Confirm handler for the status-2 profile hint dialog. It starts EditMySettingActivity for a
 * result with request code 212, so the result returns to ExchangeActivity under that code.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.activity.setting.EditMySettingActivity;
import news.onon.a16confide.dialog.ExchangeCallback;

class ProfileSetupCallback implements ExchangeCallback {
    final ProfileCheckRunnable parent;

    ProfileSetupCallback(ProfileCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.startActivityForResult(new Intent(this.parent.activity.context, EditMySettingActivity.class), 212);
    }
}
