/*
 * Forwards a tap on a whole follow row to the adapter's FollowActionListener as onFollowChanged,
 * with the position and bean captured at bind time; without a listener the tap is ignored.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.FollowBean;

class FollowItemClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final int position;
    final FollowBean followItem;

    FollowItemClickListener(FollowAdapter adapter, int position, FollowBean followItem) {
        this.adapter = adapter;
        this.position = position;
        this.followItem = followItem;
    }

    @Override
    public void onClick(View v) {
        if (adapter.followListener != null) {
            adapter.followListener.onFollowChanged(position, followItem);
        }
    }
}
