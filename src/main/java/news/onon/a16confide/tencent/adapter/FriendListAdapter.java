/*
 * Keeps its own copy of a friend list and binds each entry into a swipeable row. setFriends and
 * removeFriend edit the copy and notify, and bindViewHolder fills the views and attaches listeners
 * that carry the row position. swipeLayouts collects swiped rows so that closeAllSwipes can shut
 * them before a row action reaches the activity.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.adapter.ViewHolderAdapter;
import news.onon.a16confide.tencent.contact.FriendItem;
import news.onon.a16confide.view.SwipeItemLayout;

public class FriendListAdapter extends ViewHolderAdapter {

    /**
     * Must be a FriendActivity, because the row listeners cast it in order to call back.
     */
    Context activityContext;
    private List<FriendItem> friends = new ArrayList<>();
    /**
     * Rows whose swipe has started or opened; FriendSwipeListener fills it and closeAllSwipes
     * empties it.
     */
    List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    String TAG = "FriendActivityAdapter";

    public FriendListAdapter(Context context) {
        super(context);
        activityContext = context;
    }

    /**
     * Returns the first character of the row's letter as a char code, without upper-casing it.
     */
    public int getSectionChar(int position) {
        return friends.get(position).getLetter().charAt(0);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(this, View.inflate(activityContext, R.layout.item_list_friend, null));
    }


    /**
     * Closes each tracked row and then empties the list, so repeated calls do nothing until new
     * swipes are recorded.
     */
    public void closeAllSwipes() {
        for (SwipeItemLayout swipeItemLayout : swipeLayouts) {
            swipeItemLayout.close();
        }
        swipeLayouts.clear();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show here.
     */
    public void setFriends(List<FriendItem> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        FriendViewHolder viewHolder = (FriendViewHolder) holder;
        FriendItem friendItem = friends.get(position);
        // A friend of type 0 hides the live icon; any other type shows it.
        if (friendItem.getFriend().getType() == 0) {
            viewHolder.liveIcon.setVisibility(View.GONE);
        } else {
            viewHolder.liveIcon.setVisibility(View.VISIBLE);
        }

        viewHolder.nicknameText.setText(friendItem.getFriend().getNickname());
        viewHolder.remarkText.setText(friendItem.getFriend().getSign());
        Glide.with(activityContext).load(friendItem.getFriend().getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.touxiang1)
                .error(R.mipmap.touxiang1)
                .into(viewHolder.avatar);


        // Show the letter header only on the first item of each section
        if (position == findPositionForSection(getSectionChar(position))) {
            // With letters A, A, B, rows 0 and 2 get the headers A and B, and row 1 hides its
            // header.
            viewHolder.indicatorText.setText(friendItem.getLetter());
            viewHolder.indicatorText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.indicatorText.setVisibility(View.GONE);
        }

        viewHolder.swipeLayout.setSwipeAble(true);
        viewHolder.swipeLayout.setDelegate(new FriendSwipeListener(this));

        if (friendItem.getFriend().isShielded()) {
            viewHolder.shieldIcon.setVisibility(View.VISIBLE);
            viewHolder.shieldText.setText("取消屏蔽");

        } else {
            viewHolder.shieldIcon.setVisibility(View.GONE);
            viewHolder.shieldText.setText("屏蔽");

        }


        // Each bind attaches fresh listeners that hold the current position.
        viewHolder.shieldText.setOnClickListener(new ShieldClickListener(this, position));
        viewHolder.deleteText.setOnClickListener(new DeleteClickListener(this, position));
        viewHolder.swipeLayout.setOnClickListener(new FriendClickListener(this, position));
    }

    public void removeFriend(FriendItem friendItem) {
        friends.remove(friendItem);
        notifyDataSetChanged();
    }

    /**
     * Scans in order for the first index whose upper-cased first letter equals section, and
     * returns -1 if none matches; -1 equals no position.
     */
    public int findPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (friends.get(i).getLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
