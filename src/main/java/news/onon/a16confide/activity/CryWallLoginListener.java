/*
 * On confirm, opens the login screen. The cry wall stays in the back stack, so the user returns to
 * it after logging in.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class CryWallLoginListener implements ConfirmCallback {
    CryWallLoginListener(CryWallActivity activity) {
        this.activity = activity;
    }
    
    final CryWallActivity activity;

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context,LoginActivity.class);
        activity.startActivity(intent);
    }
	
}
