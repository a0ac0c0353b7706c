/*
 * On a long press of a first-level comment, asks the ReplyView to confirm a level-1 delete,
 * passing the tag_first id in all three id arguments; returning true consumes the press.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;

class FirstLevelLongClickListener implements View.OnLongClickListener {
    final QingSuDetailsAdapter adapter;

    FirstLevelLongClickListener(QingSuDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        int id = (int) v.getTag(R.id.tag_first);
        int userId = (int) v.getTag(R.id.tag_forth);
        adapter.replyView.confirmDeleteComment(1, id, id, id);
        return true;
    }
}
