/*
 * Opens RecordReceiveActivity for the tapped published record. The clicked position indexes the
 * fragment adapter's item list, and that item is passed on as a RecordBean.
 */
package news.onon.a16confide.fragment.record;

import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.adapter.base.OnItemClickListener;
import news.onon.a16confide.beans.RecordBean;

class PublishedItemClickListener implements OnItemClickListener {
    final PublishedFragment fragment;

    PublishedItemClickListener(PublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public void onItemClick(int position) {
        RecordReceiveActivity.start(PublishedFragment.appContext, (RecordBean) this.fragment.adapter.getItems().get(position));
    }
}
