/*
 * Opens level-2 reply input when a sub-comment row is tapped, using the sub-comment id and author
 * nickname that bindSubComment stored in tag_first and tag_three.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;

class ReplyClickListener2 implements View.OnClickListener {
    final QingSuDetailsAdapter adapter;

    ReplyClickListener2(QingSuDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int commentId = (int) v.getTag(R.id.tag_first);
        int firstLevelId = (int) v.getTag(R.id.tag_second);
        String userName = (String) v.getTag(R.id.tag_three);

        adapter.replyView.openReplyInput(2, commentId, userName);
    }
}
