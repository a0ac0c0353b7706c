/*
 * Stop handler bound to a voice topic's refreshIcon. It passes the play button, duration view,
 * topic URL and position to onStopVoice, if a listener is set, and leaves the play button's
 * position tag as it was.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class VoiceStopClickListener implements View.OnClickListener {
    final MyCommentAdapter adapter;
    final CommentViewHolder holder;
    final int position;

    VoiceStopClickListener(MyCommentAdapter adapter, CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onStopVoice(holder.playButton, holder.voiceTimeView,
                    adapter.comments.get(position).getTopicUrl(), position);
        }
    }
}
