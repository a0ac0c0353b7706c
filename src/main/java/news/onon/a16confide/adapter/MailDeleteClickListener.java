/*
 * Delete-button handler for one MailAdapter2 row, holding the index the row was bound with. A tap
 * reports that index, and the message read from the adapter's list at that index, to the delete
 * listener, then snaps the row shut. With no listener registered, a tap does nothing.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.view.SafeClickListener2;

class MailDeleteClickListener extends SafeClickListener2 {
    final MailAdapter2 outer;
    final int position;

    MailDeleteClickListener(MailAdapter2 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onSafeClick(View view) {
        if (outer.deleteListener != null) {
            outer.deleteListener.onDelete(position, outer.messages.get(position));
            // The delete button sits directly in its row's SwipeLayout.
            ((SwipeLayout) view.getParent()).close(false);
        }
    }
}
