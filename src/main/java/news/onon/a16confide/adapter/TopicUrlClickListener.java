/*
 * Click handler on a text topic's content area. It reports the row position, topic id and topic
 * page URL through onTopicUrlClick, if a listener is set. It sends the same values as
 * TopicDetailClickListener, which is bound to voice topic rows instead.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class TopicUrlClickListener extends SafeClickListener2 {
    final MyCommentAdapter adapter;
    final int position;

    TopicUrlClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTopicUrlClick(position, adapter.comments.get(position).getTopicId(),
                    adapter.comments.get(position).getTopicPageUrl());
        }
    }
}
