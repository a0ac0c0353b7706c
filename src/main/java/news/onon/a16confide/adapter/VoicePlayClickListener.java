/*
 * Play-button handler for a voice topic row. It tags the button with the row position, then asks
 * the listener to play the topic URL, passing the row's play button and duration view.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class VoicePlayClickListener implements View.OnClickListener {
    final MyCommentAdapter adapter;
    final CommentViewHolder holder;
    final int position;

    VoicePlayClickListener(MyCommentAdapter adapter, CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // bindViewHolder reads this tag back into playingPosition to decide which row shows
            // the playing state. The tag is written only when a listener exists.
            holder.playButton.setTag(position);
            adapter.listener.onPlayVoice(holder.playButton, holder.voiceTimeView,
                    adapter.comments.get(position).getTopicUrl(), position);
        }
    }
}
