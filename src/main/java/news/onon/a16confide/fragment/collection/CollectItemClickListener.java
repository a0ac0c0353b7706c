/*
 * Opens the detail screen for a tapped collected item. The adapter row at that position is read as
 * a QingSuListBean, and its position, id and page URL are passed to QingsuDetailsActivity.launch
 * with the fragment's appContext.
 */
package news.onon.a16confide.fragment.collection;

import news.onon.a16confide.activity.QingsuDetailsActivity;
import news.onon.a16confide.adapter.base.OnItemClickListener;
import news.onon.a16confide.beans.QingSuListBean;

/**
 * Adapter 条目 监听接口
 * @see OnItemClickListener
 */
class CollectItemClickListener implements OnItemClickListener {
    final CollectConfindFragment fragment;

    CollectItemClickListener(CollectConfindFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QingSuListBean bean = (QingSuListBean) this.fragment.adapter.getEditableItem(position);

        QingsuDetailsActivity.launch(fragment.appContext, position, bean.getId(), bean.getPageUrl());
    }
}
