/*
 * Handles a tap on a voice row's play icon, with the holder and position captured at bind time.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.CryWallHistoryBean;

class HistoryItemClickListener implements View.OnClickListener {
    final CryWallHistoryAdapter adapter;
    final VoiceHistoryViewHolder currentViewHolder;
    final int position;

    HistoryItemClickListener(CryWallHistoryAdapter adapter, VoiceHistoryViewHolder currentViewHolder, int position) {
        this.adapter = adapter;
        this.currentViewHolder = currentViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag is written before the callback so the next bind of this holder at the same
        // position shows the playing look. The listener must already be set through
        // setItemActionListener.
        currentViewHolder.playIcon.setTag(position);
        adapter.historyItemActionListener.onItemAction(position, (CryWallHistoryBean) adapter.items.get(position), currentViewHolder.playIcon, currentViewHolder.durationText);
    }
}
