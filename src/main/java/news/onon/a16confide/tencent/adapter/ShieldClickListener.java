/*
 * Logs the tap, then hands the tapped view, cast to TextView, and the bound row position to the
 * hosting FriendActivity to toggle that friend's shielding.
 */
package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.tencent.Views.FriendActivity;
import news.onon.a16confide.utils.DebugLog;

class ShieldClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final int position;

    ShieldClickListener(FriendListAdapter friendListAdapter, int i) {
        this.adapter = friendListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Unlike delete and open, this does not close the open swipe rows first.
        DebugLog.logVerbose(this.adapter.TAG + "点击了屏蔽");
        ((FriendActivity) this.adapter.activityContext).toggleShield((TextView) view, this.position);
    }
};
