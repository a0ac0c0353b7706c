/*
 * Handles a tap on one system message card by reporting the position captured at bind time to the
 * adapter's listener; nothing happens while no listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class SystemMsgClickListener extends SafeClickListener2 {
    final SystemMsgAdapter adapter;
    final int position;

    SystemMsgClickListener(SystemMsgAdapter systemMsgAdapter, int i) {
        this.adapter = systemMsgAdapter;
        this.position = i;
    }

    @Override
    public void onSafeClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
