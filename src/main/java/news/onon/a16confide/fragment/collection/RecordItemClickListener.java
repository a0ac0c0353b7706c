/*
 * Opens RecordReceiveActivity for a tapped recording. The adapter row at that position is cast to
 * RecordBean and passed whole, together with the fragment's appContext.
 */
package news.onon.a16confide.fragment.collection;

import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.adapter.base.OnItemClickListener;
import news.onon.a16confide.beans.RecordBean;

/**
 * Adapter 条目 监听接口
 *
 */
class RecordItemClickListener implements OnItemClickListener {
    final CollectRecordFragment fragment;

    RecordItemClickListener(CollectRecordFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        RecordBean mDetailBean = (RecordBean) this.fragment.adapter.getEditableItem(position);
        RecordReceiveActivity.start(fragment.appContext, mDetailBean);
    }
}
