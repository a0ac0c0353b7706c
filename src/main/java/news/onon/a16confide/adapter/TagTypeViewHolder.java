/*
 * Caches the header text view of a tag-type row for SettingTagAdapter, which writes the type's
 * name into it when binding.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;

class TagTypeViewHolder extends BaseViewHolder {
    final SettingTagAdapter adapter;
    TextView tagTypeView;

    public TagTypeViewHolder(SettingTagAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        tagTypeView = (TextView) view.findViewById(R.id.tv_tag_type);
    }
}
