/*
 * Lists record entries. Each row shows a title, click and like counts, a module label on a colored
 * badge and a user avatar. createViewHolder builds RecordViewHolder2 rows and bindViewHolder fills
 * them. Data is either appended with addRecords or replaced with setRecords, and both trigger a
 * redraw. Callers read entries with getRecord, because getItem returns null.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.RecordBean;

public class RecordAdapter2 extends ViewHolderAdapter {

    private ArrayList<RecordBean> records;
    private int[] colors;
    private boolean loaded;

    public RecordAdapter2(Context context) {
        super(context);
        // Five badge colors, cycled by row position.
        this.colors = new int[]{-1616812, -1594796, -11231769, -11212875, -7645977};
        this.loaded = false;
        records = new ArrayList<>();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder2(this, LayoutInflater.from(context).inflate(R.layout.item_list_record, parent, false));
    }

    public RecordBean getRecord(int position) {
        return records.get(position);
    }

    /**
     * Appends to the current rows, whereas setRecords clears them first; the same records passed
     * twice appear twice.
     */
    public void addRecords(ArrayList<RecordBean> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        RecordViewHolder2 holder = (RecordViewHolder2) viewHolder;
        // mutate() gives this badge its own drawable state, so recoloring it leaves other views
        // sharing the background untouched. Position 7, for example, gets colors[2].
        GradientDrawable background = (GradientDrawable) holder.contentTypeView.getBackground().mutate();
        background.setColor(colors[position % colors.length]);
        holder.titleView.setText(records.get(position).getTitle());
        // Appending an empty string turns the counts into text, whatever their numeric type.
        holder.listenerCountView.setText(records.get(position).getClickcount() + "");
        holder.likeCountView.setText(records.get(position).getLikecount() + "");
        holder.contentTypeView.setText(records.get(position).getModulename());
        com.bumptech.glide.Glide.with(context).load(records.get(position).getUserhead()).
                placeholder(R.mipmap.touxiang1).
                error(R.mipmap.touxiang1).
                centerCrop().
                into(holder.userImageView);
    }

    /**
     * Copies the given records into the adapter's own list, so later changes to the caller's list
     * are not reflected.
     */
    public void setRecords(ArrayList<RecordBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
