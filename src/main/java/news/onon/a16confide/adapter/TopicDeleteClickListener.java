/*
 * Handler on a voice topic's refreshWordIcon. It reports only the comment's topic id through
 * onTopicDelete, if a listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class TopicDeleteClickListener implements View.OnClickListener {
    final MyCommentAdapter adapter;
    final int position;

    TopicDeleteClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTopicDelete(adapter.comments.get(position).getTopicId());
        }
    }
}
