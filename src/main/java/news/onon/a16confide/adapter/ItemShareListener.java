/*
 * Forwards a click on a row's share button to the adapter's action listener, with the position and
 * bean captured when the row was bound. It does nothing while no listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.QingSuListBean;

class ItemShareListener implements View.OnClickListener {
    final QingSuListBean bean;
    final int position;
    final QingSuListAdapter adapter;

    ItemShareListener(QingSuListAdapter adapter, int position, QingSuListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemShare(this.position, this.bean);
        }

    }
}
