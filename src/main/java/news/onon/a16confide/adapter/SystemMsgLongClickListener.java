/*
 * Handles a long press on one message card by asking the adapter's listener, if any, to remove the
 * position captured at bind time. The press is consumed even when no listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class SystemMsgLongClickListener implements View.OnLongClickListener {
    final SystemMsgAdapter adapter;
    final int position;

    SystemMsgLongClickListener(SystemMsgAdapter systemMsgAdapter, int i) {
        this.adapter = systemMsgAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRemove(position);
        }
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
