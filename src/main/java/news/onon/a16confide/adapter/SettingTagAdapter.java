/*
 * Flattens tag types into one list: each type gives a header row followed by one row per tag, and
 * a single button row ends the list. Every position lookup here walks tagTypes in the same order,
 * so they all have to agree on this layout. One SettingTagClickListener serves the tag rows and
 * the button. It toggles checked flags on the TagBean objects held here, and from the button it
 * submits getCheckedIds.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.TagBean;
import news.onon.a16confide.beans.TagTypeBean;

import org.json.JSONArray;

public class SettingTagAdapter extends ViewHolderAdapter {
    /**
     * When true, the button row is still counted and bound, but its button is hidden.
     */
    private boolean hideEnd;
    private List<TagTypeBean> tagTypes;
    private ArrayList<Integer> offsets;
    private Drawable checkedIcon;
    /**
     * Shared by every tag row and the button; it tells them apart by whether the view carries a
     * position tag.
     */
    private View.OnClickListener listener;

    public SettingTagAdapter(Context context, boolean hideEnd, SettingPresenter presenter) {
        super(context);
        this.tagTypes = new ArrayList<>();
        this.offsets = new ArrayList<>();
        this.hideEnd = hideEnd;
        this.checkedIcon = context.getResources().getDrawable(R.mipmap.login_xuanzhong);
        // setCompoundDrawables draws with the drawable's bounds, so they are set here once to its
        // minimum size for all rows.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        listener = new SettingTagClickListener(this, presenter);
    }

    /**
     * Counts checked tags across every type; the click listener compares this count against its
     * limit of eight.
     */
    final int countCheckedTags() {
        int amount = 0;
        Iterator<TagTypeBean> it = tagTypes.iterator();
        while (it.hasNext()) {
            for (TagBean tag : it.next().getTags()) {
                if (tag.isChecked()) {
                    amount++;
                }
            }
        }
        return amount;
    }

    /**
     * Maps a position to its tag while skipping one slot per header. With types A (2 tags) and B
     * (1 tag), positions 1, 2 and 4 give A0, A1 and B0, while header and button positions 0, 3 and
     * 5 give null.
     */
    final TagBean getTagAt(int position) {
        int index = 0;
        for (int ti = 0; ti < tagTypes.size(); ti++) {
            TagTypeBean tagType = tagTypes.get(ti);
            for (int ui = 0; ui < tagType.getTags().size(); ui++) {
                index++;
                if (index == position) return tagType.getTags().get(ui);
            }
            index++;
        }
        return null;
    }

    /**
     * Same walk as getTagAt, but it returns the owning type: positions 1 and 2 give A, 4 gives B,
     * and headers and the button give null.
     */
    final TagTypeBean getTagTypeAt(int position) {
        int index = 0;
        for (int i = 0; i < tagTypes.size(); i++) {
            TagTypeBean tagType = tagTypes.get(i);
            for (int j = 0; j < tagType.getTags().size(); j++) {
                index++;
                if (index == position) return tagType;
            }
            index++;
        }
        return null;
    }

    /**
     * Gives the type name at a header position and the tag name at a tag position; the button
     * position yields null.
     */
    public String getItemName(int position) {
        int index = 0;
        for (int i = 0; i < tagTypes.size(); i++) {
            TagTypeBean tagType = tagTypes.get(i);
            if (position == index) return tagType.getName();
            for (int j = 0; j < tagType.getTags().size(); j++) {
                index++;
                if (index == position) return tagType.getTags().get(j).getName();
            }
            index++;
        }
        return null;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Uses the same codes as getItemViewType: 0 is a tag row, 1 a type header, 2 the button.
        // Any other value leaves the holder null.
        switch (viewType) {
            case 0:
                viewHolder = new LikeViewHolder2(this, LayoutInflater.from(context).inflate(R.layout.item_user_like, parent, false));
                break;
            case 1:
                viewHolder = new TagTypeViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_setting_tagtype, parent, false));
                break;
            case 2:
                viewHolder = new EndViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_setting_end, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Collects checked ids in type order, then tag order; an empty array means nothing is checked.
     */
    public JSONArray getCheckedIds() {
        JSONArray jsonArray = new JSONArray();
        Iterator<TagTypeBean> it = tagTypes.iterator();
        while (it.hasNext()) {
            for (TagBean tag : it.next().getTags()) {
                if (tag.isChecked()) {
                    jsonArray.put(tag.getId());
                }
            }
        }
        return jsonArray;
    }

    public void setTagTypes(List<TagTypeBean> tagTypes) {
        int offset = 0;
        // The caller's list is stored, not copied, so later changes to it show up in the next
        // count or bind.
        this.tagTypes = tagTypes;
        Iterator<TagTypeBean> it = tagTypes.iterator();
        while (it.hasNext()) {
            TagTypeBean tagType = it.next();
            // Each offset is a type's header position: for A (2 tags) and B (1 tag) it appends 0,
            // then 3.
            this.offsets.add(offset);
            offset = (offset + tagType.getTags().size()) + 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                LikeViewHolder2 holder0 = (LikeViewHolder2) viewHolder;
                holder0.likeView.setText(getItemName(position));
                // The position is stored as the view's tag so the shared listener can tell which
                // tag was pressed.
                holder0.likeView.setTag(position);
                holder0.likeView.setOnClickListener(this.listener);
                // Both branches set the icon and the selected state, so whatever state the view
                // held before is replaced.
                if (getTagAt(position).isChecked()) {
                    holder0.likeView.setCompoundDrawables(null, null, checkedIcon, null);
                    holder0.likeView.setSelected(true);
                    return;
                }
                holder0.likeView.setCompoundDrawables(null, null, null, null);
                holder0.likeView.setSelected(false);
                return;
            case 1:
                ((TagTypeViewHolder) viewHolder).tagTypeView.setText(getItemName(position));
                return;
            case 2:
                EndViewHolder holder2 = (EndViewHolder) viewHolder;
                holder2.nextButton.setVisibility(this.hideEnd ? View.GONE : View.VISIBLE);
                // The button gets no tag, which is how the listener recognizes a submit press.
                holder2.nextButton.setOnClickListener(this.listener);
                holder2.nextButton.setText("完成");
                return;
            default:
                return;
        }
    }

    @Override
    public int getCount() {
        int amount = 0;
        for (TagTypeBean tagType : this.tagTypes) {
            // Each type adds its tags plus its header, and the extra 1 is the button row: A (2)
            // and B (1) give 3 + 2 + 1 = 6.
            amount += tagType.getTags().size() + 1;
        }
        return amount + 1;
    }

    @Override
    public Object getItem(int position) {
        return getItemName(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Header positions are 0 and 3 in the example. A match means a header, the position just after
     * the last type (5) is the button, and anything else is a tag row. With no types, the only
     * row, position 0, is the button.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        Iterator<TagTypeBean> it = this.tagTypes.iterator();
        while (it.hasNext()) {
            TagTypeBean tagType = it.next();
            if (position == index) return 1;
            index = (index + tagType.getTags().size()) + 1;
        }
        return index == position ? 2 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
