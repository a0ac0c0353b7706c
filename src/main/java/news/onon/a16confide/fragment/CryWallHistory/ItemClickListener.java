/*
 * Opens an item's detail on click, ignoring clicks that arrive less than 1000 ms after the last
 * accepted one.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import news.onon.a16confide.adapter.base.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
    final CrytWallHistoryFragment fragment;

    ItemClickListener(CrytWallHistoryFragment crytWallHistoryFragment) {
        this.fragment = crytWallHistoryFragment;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.currentClickTime = System.currentTimeMillis();
        // Example: after a click accepted at t=5000, a click at 5600 gives a gap of 600 and is
        // dropped, while one at 6100 gives 1100 and requests the detail. The adapter's long item
        // id is narrowed to int.
        if (Math.abs(this.fragment.lastClickTime - this.fragment.currentClickTime) >= 1000L) {
            long qingsuId = this.fragment.adapter.getItemId(position);

            this.fragment.requestDetail((int) qingsuId);
            this.fragment.lastClickTime = System.currentTimeMillis();
        }
    }
}
