/*
 * Holds a list of charm entries and binds each to a row showing the operator's avatar, nickname,
 * title and score. Callers can grow the list at either end: appendCharms adds at the bottom and
 * prependCharms at the top, while setCharms replaces everything. getLastId and getFirstId give the
 * ids of the end entries. Every change calls notifyDataSetChanged so the list redraws.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.CharmBean;

public class CharmListAdapter extends ViewHolderAdapter {

    private List<CharmBean> charms = new ArrayList<>();

    public CharmListAdapter(Context context) {
        super(context);
    }

    public void appendCharms(List<CharmBean> charms) {
        // New entries go after the existing ones, so getLastId afterwards reports the id of this
        // batch's last entry.
        this.charms.addAll(charms);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return charms.size();
    }

    @Override
    public Object getItem(int position) {
        return getCharm(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CharmBean getCharm(int position) {
        return charms.get(position);
    }

    /**
     * Returns the id of the bottom entry, or 0 when the list is empty.
     */
    public int getLastId() {
        return charms.size() > 0 ? charms.get(charms.size() - 1).getId() : 0;
    }

    /**
     * Returns the id of the top entry, or 0 when the list is empty.
     */
    public int getFirstId() {
        return charms.size() > 0 ? charms.get(0).getId() : 0;
    }

    public void prependCharms(List<CharmBean> charms) {
        // addAll at index 0 puts the whole batch before the existing entries and keeps the batch's
        // own order: prepending [a, b] to [c] gives [a, b, c].
        this.charms.addAll(0, charms);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parentView, int viewType) {
        return new MessageViewHolder(this, View.inflate(context, R.layout.item_list_charm, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder h, int pos) {
        final CharmBean charm = charms.get(pos);
        MessageViewHolder viewHolder = (MessageViewHolder) h;
        // Glide shows touxiang1 while the avatar loads and also when loading fails.
        com.bumptech.glide.Glide.with(context)
                .load(charm.getOperatorHead()).centerCrop().placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1).into(viewHolder.headImage);
        viewHolder.nicknameView.setText(charm.getOperatorNick());
        viewHolder.messageView.setText(charm.getTitle());
        // The score gets a leading plus, so a score of 5 shows as "+5".
        viewHolder.scoreView.setText("+" + charm.getScore());
    }

    public void setCharms(List<CharmBean> charms) {
        this.charms.clear();
        this.charms.addAll(charms);
        notifyDataSetChanged();
    }
}
