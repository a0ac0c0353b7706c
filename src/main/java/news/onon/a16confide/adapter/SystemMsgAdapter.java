/*
 * Lists system messages as cards showing title, content and creation time. Each bind attaches a
 * tap handler and a long-press handler that carry the row's position. Both forward to the
 * SystemMsgListener set through setOnItemActionListener and do nothing while none is set. Deletion
 * happens only when a caller invokes removeItem, for example with a position reported by onRemove.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.SystemBean;

public class SystemMsgAdapter extends ViewHolderAdapter {
    private String tag = "SystemMsgAdapter";
    private List<SystemBean> systemMessages;
    private Context mContext;
    SystemMsgListener listener;

    public SystemMsgAdapter(Context context) {
        super(context);
        this.systemMessages = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SystemMsgViewHolder(this, View.inflate(mContext, R.layout.item_list_system_msg, null));
    }

    /**
     * Removes by index, so every later entry moves up one position, and then redraws.
     */
    public void removeItem(int position) {
        systemMessages.remove(position);
        notifyDataSetChanged();
    }


    public void setSystemMessages(List<SystemBean> systemMessages) {
        // Keeps the caller's list itself, without copying, and requests no redraw.
        this.systemMessages = systemMessages;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        SystemMsgViewHolder holder = (SystemMsgViewHolder) viewHolder;
        holder.titleView.setText(systemMessages.get(position).getTitle());
        holder.contentView.setText(systemMessages.get(position).getContent());
        holder.timeView.setText(systemMessages.get(position).getCreate_time());
        // New handlers are created on every bind, each holding the position bound here.
        holder.cardView.setOnLongClickListener(new SystemMsgLongClickListener(this, position));
        holder.cardView.setOnClickListener(new SystemMsgClickListener(this, position));
    }

    public void setOnItemActionListener(SystemMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return systemMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return systemMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
