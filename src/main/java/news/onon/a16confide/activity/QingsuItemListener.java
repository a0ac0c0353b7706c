/*
 * Opens the detail screen for a tapped entry. The adapter item is cast to QingSuListBean, and its
 * id and page URL go with the position to QingsuDetailsActivity.launch.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.base.OnItemClickListener;
import news.onon.a16confide.beans.QingSuListBean;

class QingsuItemListener implements OnItemClickListener {
    final MyQingsuActivity activity;
    QingsuItemListener(MyQingsuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position) {
        QingSuListBean data = (QingSuListBean) activity.adapter.getItem(position);
        QingsuDetailsActivity.launch(activity.context, position, data.getId(), data.getPageUrl());
    }
}
