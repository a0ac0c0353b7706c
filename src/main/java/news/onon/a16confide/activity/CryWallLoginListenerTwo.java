/*
 * Confirm handler that sends the user to LoginActivity. The cry-wall activity is not finished and
 * remains underneath.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.dialog.ConfirmCallback;

class CryWallLoginListenerTwo implements ConfirmCallback {
    CryWallLoginListenerTwo(CryWallActivity activity) {
        this.activity = activity;
    }
    
    final CryWallActivity activity;

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.context,LoginActivity.class);
        activity.startActivity(intent);
    }
	
}
