/*
 * Confirm callback that starts LoginActivity from the cry wall without finishing it, so back
 * navigation returns there.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class CryWallLoginListenerThree implements ConfirmCallback {
    CryWallLoginListenerThree(CryWallActivity activity) {
        this.activity = activity;
    }
    
    final CryWallActivity activity;

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context,LoginActivity.class);
        activity.startActivity(intent);
    }
	
}
