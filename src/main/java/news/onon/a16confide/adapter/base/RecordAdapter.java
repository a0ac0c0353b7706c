/*
 * Single-layout adapter for record rows, built on the edit-mode support of EditableListAdapter.
 * Each bind colours the type label's background from a five-entry palette, applies the edit layout
 * and check box state, wires the shared click listener, sets the last-row padding and fills the
 * title, counts, module name and avatar from the RecordBean.
 */
package news.onon.a16confide.adapter.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DensityUtil;

public class RecordAdapter extends EditableListAdapter {

    private int[] backgroundColors;

    public RecordAdapter(Context context) {
        super(context);
        // Packed ARGB colour ints, cycled by position.
        this.backgroundColors = new int[]{-1616812, -1594796,
                -11231769, -11212875, -7645977};
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(this,
                LayoutInflater.from(this.context).inflate(R.layout.item_list_record,
                        parent, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // mutate gives this label its own drawable state, so setting the colour does not change
        // other views sharing the same background; position 7 takes palette index 7 % 5 = 2.
        RecordHolder recordHolder = (RecordHolder) holder;
        ((GradientDrawable) recordHolder.typeText.getBackground().mutate()).setColor(
                this.backgroundColors[position % this.backgroundColors.length]);
        applyEditLayout(recordHolder.subLayout, recordHolder.checkBox);
        if (this.editMode) {
            recordHolder.checkBox.setSelected(this.items.get(position).isEdit());
        }
        recordHolder.midView.setTag(R.id.view_tag_position, Integer.valueOf(position));
        recordHolder.midView.setOnClickListener(this.clickListener);
        // the last row gets extra bottom padding
        if (position == this.items.size() - 1) {
            // 50 dp converted to pixels, e.g. 150 px at density 3.0.
            recordHolder.baseView.setPadding(recordHolder.baseView.getPaddingLeft(),
                    recordHolder.baseView.getPaddingTop(), recordHolder.baseView.getPaddingRight()
                    , (int) (this.context.getResources().getDisplayMetrics().density * 50.0F));
        } else {
            // Reset to 0 because a recycled view that was the last row would otherwise keep its
            // extra padding.
            recordHolder.baseView.setPadding(recordHolder.baseView.getPaddingLeft(),
                    recordHolder.baseView.getPaddingTop(), recordHolder.baseView.getPaddingRight(), 0);
        }
        recordHolder.titleText.setText(((RecordBean) this.items.get(position)).getTitle());
        recordHolder.listenerCountText.setText(DensityUtil.formatCount(((RecordBean) this.items.get(position)).getClickcount()));
        recordHolder.likeCountText.setText(DensityUtil.formatCount(((RecordBean) this.items.get(position)).getLikecount()));
        recordHolder.typeText.setText(((RecordBean) this.items.get(position)).getModulename());
        com.bumptech.glide.Glide.with(this.context).load(((RecordBean) this.items.get(position)).getUserhead()).placeholder(
                R.mipmap.touxiang1).centerCrop().into(recordHolder.avatar);
    }
}
