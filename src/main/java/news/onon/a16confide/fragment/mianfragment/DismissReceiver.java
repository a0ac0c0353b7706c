/*
 * Reacts to every broadcast it receives by closing MineFragment's personal-info dialog if it is
 * open and then calling refreshViews on the fragment. The null and isShowing checks let it run
 * even when no dialog was ever created.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DismissReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    DismissReceiver(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.personalInfoDialog != null && this.fragment.personalInfoDialog.isShowing()) {
            this.fragment.personalInfoDialog.dismiss();
        }
        this.fragment.refreshViews();
    }
}
