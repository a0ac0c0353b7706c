package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.QingSuListBean;

/**
 * Passes a click on a voice row's refresh icon to the host's onVoiceRefresh, along with that row's
 * play button and time view. Unlike VoicePlayListener, it does not change the button's tag, so the
 * row's playing state is left as it was.
 */
class VoiceRefreshListener implements View.OnClickListener {
    final QingSuViewHolder holder;
    final int position;
    final QingSuListBean bean;
    final QingSuListAdapter adapter;

    VoiceRefreshListener(QingSuListAdapter adapter, QingSuViewHolder holder, int position, QingSuListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onVoiceRefresh(this.holder.voicePlayButton, this.holder.voiceTime, this.position, this.bean);
        }

    }
}
