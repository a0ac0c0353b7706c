/*
 * Caches the closing row's button, found by R.id.bt_next_step, for SettingTagAdapter, which sets
 * its visibility, label and click handler when binding.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.Button;

import news.onon.a16confide.R;

class EndViewHolder extends BaseViewHolder {
    final SettingTagAdapter adapter;
    Button nextButton;

    public EndViewHolder(SettingTagAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        nextButton = (Button) view.findViewById(R.id.bt_next_step);
    }
}
