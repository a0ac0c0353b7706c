/*
 * Dialog confirm callback that carries the tapped follow bean and its list position, and on
 * confirm passes both to the fans/follow activity's follow state update.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.beans.FollowBean;
import news.onon.a16confide.dialog.ConfirmCallback;

class FollowConfirmCallback implements ConfirmCallback {
    final FansFollowItemListener owner;
    final FollowBean bean;
    final int position;

    FollowConfirmCallback(FansFollowItemListener owner, FollowBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.updateFollowState(this.bean, this.position);
    }
}
