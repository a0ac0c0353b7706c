/*
 * Forwards a click on a row's report button to the adapter's action listener, with the position
 * and bean captured when the row was bound. It does nothing while no listener is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.QingSuListBean;

class ItemReportListener implements View.OnClickListener {
    final QingSuListBean bean;
    final int position;
    final QingSuListAdapter adapter;

    ItemReportListener(QingSuListAdapter adapter, int position, QingSuListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemReport(this.position, this.bean);
        }

    }
}
