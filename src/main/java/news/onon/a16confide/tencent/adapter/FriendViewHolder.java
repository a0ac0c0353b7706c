/*
 * Looks up, once per inflated row, the views that FriendListAdapter.bindViewHolder fills. These
 * are the swipe layout with its delete and shield actions, the avatar, the live and shield icons,
 * and the nickname, remark and section-header texts. Each cast assumes item_list_friend holds
 * views of these types under these ids. If an id is missing, findViewById returns null and leaves
 * that field null.
 */
package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.view.CircleImg;
import news.onon.a16confide.view.SwipeItemLayout;

class FriendViewHolder extends BaseViewHolder {
    final FriendListAdapter adapter;
    TextView deleteText;
    TextView shieldText;
    SwipeItemLayout swipeLayout;
    CircleImg avatar;
    ImageView liveIcon;
    TextView nicknameText;
    TextView remarkText;
    TextView indicatorText;
    final ImageView shieldIcon;

    public FriendViewHolder(FriendListAdapter friendListAdapter, View view) {
        super(friendListAdapter, view);
        this.adapter = friendListAdapter;
        deleteText = (TextView) view.findViewById(R.id.item_friend_delete);
        shieldText = (TextView) view.findViewById(R.id.item_friend_shield);
        swipeLayout = (SwipeItemLayout) view.findViewById(R.id.friend_swipe);
        avatar = (CircleImg) view.findViewById(R.id.item_friend_headmsg);
        liveIcon = (ImageView) view.findViewById(R.id.item_friend_msg_live);
        nicknameText = (TextView) view.findViewById(R.id.item_friend_user);
        remarkText = (TextView) view.findViewById(R.id.item_friend_remark);
        indicatorText = (TextView) view.findViewById(R.id.item_friend_indicator);
        shieldIcon = (ImageView) view.findViewById(R.id.iv_shield);
    }
}
