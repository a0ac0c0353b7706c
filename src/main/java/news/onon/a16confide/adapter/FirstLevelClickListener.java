/*
 * Opens level-1 reply input for a tapped first-level comment, using the id and nickname that
 * bindComment stored in the tag_first and tag_second tags.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;

class FirstLevelClickListener implements View.OnClickListener {
    final QingSuDetailsAdapter adapter;

    FirstLevelClickListener(QingSuDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int id = (int) v.getTag(R.id.tag_first);
        String name = (String) v.getTag(R.id.tag_second);
        adapter.replyView.openReplyInput(1, id, name);
    }
}
