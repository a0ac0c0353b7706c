/*
 * Receives taps on a replied-to name span and passes level, comment id and name straight to the
 * adapter's ReplyView to open that user's page.
 */
package news.onon.a16confide.adapter;

import news.onon.a16confide.utils.OnResultListener;

class DetailsReplyListener implements OnResultListener {
    final QingSuDetailsAdapter adapter;

    DetailsReplyListener(QingSuDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int level, int commentId, String userName) {
        adapter.replyView.openUserPage(level, commentId, userName);
    }
}
