/*
 * Starts voice playback for one row. It first stores the row position in the play button's tag,
 * then hands the play button and time view to the host's onVoicePlay so the host can change them
 * directly.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.DebugLog;

class VoicePlayListener implements View.OnClickListener {
    final QingSuListBean bean;
    final int position;
    final QingSuViewHolder holder;
    final QingSuListAdapter adapter;

    VoicePlayListener(QingSuListAdapter adapter, QingSuViewHolder holder, int position, QingSuListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            // The tag must be written before the callback. Any rebind that happens next reads it
            // in bindVoicePlay to decide which row shows the playing state.
            this.holder.voicePlayButton.setTag(this.position);
            DebugLog.logVerbose("tag" + this.position);
            this.adapter.listener.onVoicePlay(this.holder.voicePlayButton, this.holder.voiceTime, this.position, this.bean);
        }

    }
}
