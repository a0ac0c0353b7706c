/*
 * Handles a tap on a follow button. Without a FollowActionListener nothing happens; a logged-in
 * user tapping another user's row triggers onFollowRequested, and a logged-out user gets a dialog
 * whose confirm opens the login screen.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.FollowBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.utils.SharedPrefs;

class FollowButtonClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final int position;
    final FollowBean followItem;

    FollowButtonClickListener(FollowAdapter adapter, int position, FollowBean followItem) {
        this.adapter = adapter;
        this.position = position;
        this.followItem = followItem;
    }

    @Override
    public void onClick(View v) {
        if (adapter.followListener != null) {
            if( SharedPrefs.getBoolean2(adapter.context, Constants.bLoginKey)){
                // A tap on the row whose id equals the stored user id does nothing. The views
                // passed on come from adapter.holder, the holder bound last.
                if (adapter.follows.get(position).getId() != SharedPrefs.getInt2(adapter.context, Constants.userIdKey))
                    adapter.followListener.onFollowRequested(adapter.holder.followLayout, adapter.holder.followIcon, adapter.holder.followCheckBox, position, followItem);
            }else {
                CommentDialog dialog = new CommentDialog(adapter.context, false, "", adapter.context.getResources().getString(R.string.note_unload));
                dialog.setCallback(new LoginRedirectCallback(this));
                dialog.show();
            }
        }
    }
}
