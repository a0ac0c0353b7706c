/*
 * Click handler on a voice topic's content area. It passes the row position, topic id and topic
 * page URL to onTopicUrlClick, and does nothing without a listener.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class TopicDetailClickListener extends SafeClickListener2 {
    final MyCommentAdapter adapter;
    final int position;

    TopicDetailClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        if (adapter.listener != null) {
            // Sends the page URL, not the getTopicUrl value that the play and stop handlers use.
            adapter.listener.onTopicUrlClick(position, adapter.comments.get(position).getTopicId(),
                    adapter.comments.get(position).getTopicPageUrl());
        }
    }
}
