/*
 * Item-click listener bound to an UnPublishFragment; onItemClick receives the tapped position and
 * returns without acting on it.
 */
package news.onon.a16confide.fragment.record;

import news.onon.a16confide.adapter.base.OnItemClickListener;

class UnPublishItemListener implements OnItemClickListener {
    final UnPublishFragment fragment;

    UnPublishItemListener(UnPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
    }
}
