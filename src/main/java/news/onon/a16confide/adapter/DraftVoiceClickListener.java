/*
 * Play-icon handler for a voice draft row. It passes the row's duration view, play icon and the
 * draft's voice URL to the MyDraftAdapter listener, if one is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.SubmitDraftBean;

class DraftVoiceClickListener implements View.OnClickListener {
    final MyDraftAdapter adapter;
    final BaseViewHolder holder;
    final SubmitDraftBean draft;

    DraftVoiceClickListener(MyDraftAdapter adapter, BaseViewHolder holder, SubmitDraftBean draft) {
        this.adapter = adapter;
        this.holder = holder;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The holder is stored as a BaseViewHolder and cast here. MyDraftAdapter passes the
            // holder it is binding, which its createViewHolder builds as a DraftViewHolder.
            adapter.listener.onVoicePlay(((DraftViewHolder) holder).voiceTimeView,
                    ((DraftViewHolder) holder).voicePlayIcon,
                    draft.getVoiceUrl());
        }
    }
}
