/*
 * Base class for the list adapters here. getView inflates a row through createViewHolder only when
 * no recycled view is offered and stores the holder in the view's tag. It always binds the row
 * through bindViewHolder.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderAdapter extends BaseAdapter {
    protected Context context;

    public ViewHolderAdapter(Context context) {
        this.context = context;
    }


    public abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(BaseViewHolder holder, int position);

    /**
     * Holder of the row most recently returned by getView.
     */
    BaseViewHolder currentHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            currentHolder = createViewHolder(parent, getItemViewType(position));
            view = currentHolder.itemView;
            view.setTag(currentHolder);
        } else {
            view = convertView;
            currentHolder = (BaseViewHolder) view.getTag();
        }
        bindViewHolder(currentHolder, position);
        return view;
    }
}
