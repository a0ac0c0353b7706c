/*
 * Caches the text view of one selectable tag row for SettingTagAdapter, which fills in the name,
 * check icon, selected state and click handler.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;

class LikeViewHolder2 extends BaseViewHolder {
    final SettingTagAdapter adapter;
    TextView likeView;

    public LikeViewHolder2(SettingTagAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        likeView = (TextView) view.findViewById(R.id.tv_like);
    }
}
