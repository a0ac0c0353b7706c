/*
 * Shows RecordBean entries in two row layouts. getItemViewType picks the layout: only the first
 * row, and only when its record has type 0, gets the live layout and a ConfideViewHolder. Every
 * other row gets the record layout and a ConfideCardHolder. bindViewHolder fills in the avatar,
 * module name, like and listen counts, and title. setData replaces the list, appendData extends
 * it, and updateItem copies fresh counters and flags into one entry.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DebugLog;

public class PersonalListAdapter extends ViewHolderAdapter {
    private ArrayList<RecordBean> recordList = new ArrayList<>();

    public PersonalListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // Only view type 0 gets the live holder; any other type gets the card holder.
        if (viewType == 0) {
            return new ConfideViewHolder(this,
                    View.inflate(context, R.layout.item_list_person_live, null));
        }
        return new ConfideCardHolder(this, View.inflate(context, R.layout.item_list_person_record, null));
    }

    public void setData(ArrayList<RecordBean> beans) {
        // A null argument leaves the current list as it is instead of clearing it.
        if (beans == null || recordList == null)
            return;

        recordList.clear();
        recordList.addAll(beans);
        notifyDataSetChanged();
    }

    public void appendData(List<RecordBean> beans) {
        recordList.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        RecordBean bean = recordList.get(position);
        DebugLog.logVerbose("?????" + position + "---" + getItemViewType(position));

        // The instanceof checks keep a holder of the other class from being cast. A
        // ConfideCardHolder takes the second branch even when the view type is 0.
        if (getItemViewType(position) == 0 && holder instanceof ConfideViewHolder) {
            DebugLog.logVerbose("??????22222222222");
            ConfideViewHolder cv = (ConfideViewHolder) holder;
            com.bumptech.glide.Glide.with(context).load(bean.getUserhead()).centerCrop().error(R.mipmap.touxiang1).into(cv.userImg);
            cv.contentType.setText(bean.getModulename());
            cv.likeCount.setText("" + bean.getLikecount());
            cv.listenerCount.setText("" + bean.getListenCount());
            cv.title.setText(bean.getTitle());
        } else if (holder instanceof ConfideCardHolder) {
            DebugLog.logVerbose("??????11111111111111");
            ConfideCardHolder cv = (ConfideCardHolder) holder;
            com.bumptech.glide.Glide.with(context).load(bean.getUserhead()).centerCrop().error(R.mipmap.touxiang1).into(cv.userImg);
            cv.contentType.setText(bean.getModulename());
            cv.likeCount.setText("" + bean.getLikecount());
            cv.listenerCount.setText("" + bean.getListenCount());
            cv.title.setText(bean.getTitle());
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, 0 and 1.
        return 2;
    }

    public void updateItem(RecordBean bean, int position) {
        // Edits the stored bean in place, so any field not copied here keeps its stored value.
        RecordBean b = recordList.get(position);
        b.setLikecount(bean.getLikecount());
        b.setLiked(bean.isLiked());
        b.setFollowed(bean.isFollowed());
        // The incoming bean's click count becomes the stored listen count.
        b.setListenCount(bean.getClickcount());
        b.setCollected(bean.isCollected());

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        DebugLog.logVerbose("??^^^^^^^^^^^^^^^^???" + position + "---" + recordList.get(position).getType());
        // For example, records of types [0, 0, 1] give view types 0, 1, 1, and records of types
        // [1, 0] give 1, 1.
        if (position == 0 && recordList.get(0).getType() == 0) {
            return 0;
        }
        return 1;
    }
}
