/*
 * Feeds a list of users, binding each bean's avatar, nickname, signature, type icon and follow
 * button. Each bind stores its holder in the holder field and attaches a FollowItemClickListener
 * to the row and a FollowButtonClickListener to the button, both reporting to the
 * FollowActionListener set through setFollowListener. bindFollowState maps the bean's follow state
 * to the button's background, icon, text and checked state.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.FollowBean;

public class FollowAdapter extends ViewHolderAdapter {
    private boolean showFollowButton = true;
    /**
     * The adapter's own list: setFollows and addFollows copy entries in, so later changes to the
     * caller's list do not reach the rows.
     */
    List<FollowBean> follows = new ArrayList<>();
    /**
     * The holder bound most recently; bindFollowState and FollowButtonClickListener read this
     * field rather than a holder passed to them.
     */
    FollowViewHolder holder;
    FollowActionListener followListener;

    public FollowAdapter(Context context, boolean showFollowButton) {
        super(context);
        this.showFollowButton = showFollowButton;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new FollowViewHolder(this, View.inflate(context, R.layout.item_list_follow, null));
    }

    public void setFollowState2(int position, int followState1) {
        // An empty list is skipped; otherwise position must lie inside the list.
        if(follows.size()>0)
        follows.get(position).setFollowState(followState1);
        notifyDataSetChanged();
    }
    /**
     * Replaces the whole list, while addFollows appends to it.
     */
    public void setFollows(List<FollowBean> follows) {
        this.follows.clear();
        this.follows.addAll(follows);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        holder = (FollowViewHolder) viewHolder;
        FollowBean followItem = follows.get(position);

        // Type 0 hides the type icon; any other type shows it.
        if (followItem.getType() == 0) {
            holder.typeIcon.setVisibility(View.GONE);
        } else {
            holder.typeIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load(followItem.getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.touxiang1)
                .error(R.mipmap.touxiang1)
                .into(holder.headImage);
        holder.nameText.setText(followItem.getNickname());
        holder.contentText.setText(followItem.getSign());
        // Listeners are created on each bind so each carries its own position and bean.
        holder.itemView.setOnClickListener(new FollowItemClickListener(this, position, followItem));
        if (showFollowButton) {
            holder.followLayout.setVisibility(View.VISIBLE);
        } else {
            holder.followLayout.setVisibility(View.VISIBLE);
        }
        holder.followLayout.setOnClickListener(new FollowButtonClickListener(this, position, followItem));
        // Must run after holder is assigned above, since bindFollowState writes through that
        // field.
        bindFollowState(followItem.getFollowState());
    }

    private void bindFollowState(int followState) {
        // State 1 gives the checked background with the icon hidden; 0 gives the unchecked
        // background with the add icon; 2 gives the checked background and checkbox but keeps the
        // icon visible with the other image. Any other value leaves the button as the recycled
        // view had it.
        if (followState == 1) {
            holder.followLayout.setBackgroundResource(R.drawable.shape_confide_cb_checked);
            holder.followIcon.setVisibility(View.GONE);
            holder.followCheckBox.setText("已关注");
            holder.followCheckBox.setChecked(true);
        } else if (followState == 0) {
            holder.followLayout.setBackgroundResource(R.drawable.shape_confide_cb);
            holder.followIcon.setVisibility(View.VISIBLE);
            holder.followCheckBox.setText("关注");
            holder.followIcon.setImageResource(R.mipmap.my_jiaguanzhu);
            holder.followCheckBox.setChecked(false);
        } else if (followState == 2) {
            holder.followCheckBox.setText("关注");
            holder.followLayout.setBackgroundResource(R.drawable.shape_confide_cb_checked);
            holder.followIcon.setVisibility(View.VISIBLE);
            holder.followIcon.setImageResource(R.mipmap.my_att_icon_att);
            holder.followCheckBox.setChecked(true);
        }
    }

    public void setFollowListener(FollowActionListener followListener) {
        this.followListener = followListener;
    }

    public void addFollows(List<FollowBean> list) {
        this.follows.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.follows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted ahead of an item.
        return position;
    }

}
