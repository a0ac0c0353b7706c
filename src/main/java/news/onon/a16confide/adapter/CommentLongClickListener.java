package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

/**
 * Handles a long-press on a sub-comment row. Returning true consumes the press, so the row's
 * click listener does not also fire on release.
 */
class CommentLongClickListener implements View.OnLongClickListener {
    final QingSuDetailsAdapter adapter;

    CommentLongClickListener(QingSuDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        int id = (int) v.getTag(R.id.tag_first);
        int firstLevelId = (int) v.getTag(R.id.tag_second);
        int userId = (int) v.getTag(R.id.tag_forth);
        DebugLog.logDebug("id" + id + "superid" + firstLevelId + "userId" + userId);
        adapter.replyView.confirmDeleteComment(2, id, firstLevelId, id);
        return true;
    }
}
