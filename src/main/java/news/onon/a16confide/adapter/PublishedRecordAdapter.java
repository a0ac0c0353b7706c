/*
 * Editable list adapter for the user's published recordings. Each inherited item is cast to
 * RecordBean and shown with its title, formatted listen and like counts, module name and an
 * avatar. All rows share one PublishedItemClickListener on midView. It finds its row through the
 * position tag set here, then toggles selection or opens the item depending on edit mode.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.EditableListAdapter;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;

public class PublishedRecordAdapter extends EditableListAdapter {

    private Context context;
    private String tag = "MailFragmentAdapter";

    public PublishedRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * One instance serves every row, because the position travels in each view's tag rather than
     * in the listener.
     */
    private View.OnClickListener recordClickListener = new PublishedItemClickListener(this);


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout_ attributes on the row's
        // root take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_record_published, parent, false);

        return new PublishedRecordViewHolder(this, view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, final int position) {

        applyEditLayout(((PublishedRecordViewHolder) viewHolder).subLayout,
                ((PublishedRecordViewHolder) viewHolder).checkIcon);
        // The check icon's selected state is updated only in edit mode, where it mirrors the
        // bean's edit flag.
        if (editMode) {
            ((PublishedRecordViewHolder) viewHolder).checkIcon.setSelected(items.get(position).isEdit());
        }

        ((PublishedRecordViewHolder) viewHolder).midView.setTag(R.id.view_tag_position, position);
        ((PublishedRecordViewHolder) viewHolder).midView.setOnClickListener(recordClickListener);

        ((PublishedRecordViewHolder) viewHolder).titleView.setText(((RecordBean) items.get(position)).getTitle());

        ((PublishedRecordViewHolder) viewHolder).listenerCountView.setText(DensityUtil.formatCount(((RecordBean) items.get(position))
                .getClickcount()));
        ((PublishedRecordViewHolder) viewHolder).likeCountView.setText(DensityUtil.formatCount(((RecordBean) items.get(position))
                .getLikecount()));
        ((PublishedRecordViewHolder) viewHolder).typeView.setText(((RecordBean) items.get(position)).getModulename());

        // Every row loads the same avatar URL, stored in SharedPrefs under
        // Constants.headImgUrlKey. touxiang1 is shown while it loads and if it fails.
        com.bumptech.glide.Glide.with(context).load(SharedPrefs.getString2(context, Constants.headImgUrlKey)).centerCrop()
                .placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1)
                .into(((PublishedRecordViewHolder) viewHolder).userImage);

        // The last row gets 50 dp of bottom padding converted to pixels; at density 2.0 that is
        // 100 px. Other rows are set back to 0 because a reused holder may have been the last row
        // before.
        if (position == items.size() - 1) {
            ((PublishedRecordViewHolder) viewHolder).baseView.setPadding(
                    ((PublishedRecordViewHolder) viewHolder).baseView.getPaddingLeft(),
                    ((PublishedRecordViewHolder) viewHolder).baseView.getPaddingTop(),
                    ((PublishedRecordViewHolder) viewHolder).baseView.getPaddingRight(),
                    (int) (50 * context.getResources().getDisplayMetrics().density));
        } else {
            ((PublishedRecordViewHolder) viewHolder).baseView.setPadding(
                    ((PublishedRecordViewHolder) viewHolder).baseView.getPaddingLeft(),
                    ((PublishedRecordViewHolder) viewHolder).baseView.getPaddingTop(),
                    ((PublishedRecordViewHolder) viewHolder).baseView.getPaddingRight(),
                    0);
        }
    }
}
