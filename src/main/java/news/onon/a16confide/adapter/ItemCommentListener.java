/*
 * Forwards a click on a row's chat button to the adapter's action listener as onItemComment, with
 * the position and bean captured at bind time. It does nothing while no listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.QingSuListBean;

class ItemCommentListener implements View.OnClickListener {
    final QingSuListBean bean;
    final int position;
    final QingSuListAdapter adapter;

    ItemCommentListener(QingSuListAdapter adapter, int position, QingSuListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemComment(this.position, this.bean);
        }

    }
}
