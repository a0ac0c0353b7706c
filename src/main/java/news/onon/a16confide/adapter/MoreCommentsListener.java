/*
 * Forwards a click to the adapter's action listener as onMoreComments, with the position and bean
 * captured at bind time. The adapter wires it to the word icon on voice rows, and it does nothing
 * while no listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.QingSuListBean;

class MoreCommentsListener implements View.OnClickListener {
    final QingSuListBean bean;
    final int position;
    final QingSuListAdapter adapter;

    MoreCommentsListener(QingSuListAdapter adapter, int position, QingSuListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onMoreComments(this.position, this.bean);
        }

    }
}
