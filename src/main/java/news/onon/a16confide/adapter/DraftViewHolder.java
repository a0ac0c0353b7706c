/*
 * Holds the views of one draft row from item_list_mydraft for MyDraftAdapter. These are the
 * clickable base layout with its edit checkbox, the text body, and the voice block with its
 * duration text and play icon.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;

class DraftViewHolder extends BaseViewHolder {
    final MyDraftAdapter adapter;
    RelativeLayout baseLayout;
    CheckBox editCheckBox;
    private TextView titleView;
    TextView contentView;
    /**
     * The adapter shows either this voice block or contentView, depending on the draft type.
     */
    RelativeLayout voiceLayout;
    TextView voiceTimeView;
    ImageView voicePlayIcon;

    public DraftViewHolder(MyDraftAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        baseLayout = (RelativeLayout) view.findViewById(R.id.rl_baselayout);
        editCheckBox = (CheckBox) view.findViewById(R.id.cb_edit);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        voiceLayout = (RelativeLayout) view.findViewById(R.id.rl_voice);
        voiceTimeView = (TextView) view.findViewById(R.id.tv_voice_time);
        voicePlayIcon = (ImageView) view.findViewById(R.id.iv_voice_play);
    }
}
