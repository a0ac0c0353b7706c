/*
 * Click handler on a comment row's recording block. It reports the row position and the comment's
 * topic id to the adapter listener, if one is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class TopicClickListener extends SafeClickListener2 {
    final MyCommentAdapter adapter;
    final int position;

    TopicClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTopicClick(position, adapter.comments.get(position).getTopicId());
        }
    }
}
