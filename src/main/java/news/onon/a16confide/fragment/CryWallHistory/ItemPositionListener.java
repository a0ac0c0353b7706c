/*
 * Keeps the host CryWallHistoryActivity's select-all and delete controls in step with the adapter,
 * using the selection count received on each change. The fragment's context must be that activity,
 * or the casts throw.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import news.onon.a16confide.activity.CryWallHistoryActivity;
import news.onon.a16confide.adapter.base.OnSelectionChangeListener;

class ItemPositionListener implements OnSelectionChangeListener {
     final CrytWallHistoryFragment fragment;

    ItemPositionListener(CrytWallHistoryFragment crytWallHistoryFragment) {
         this.fragment = crytWallHistoryFragment;
     }

     @Override
     public void onSelectionChanged(int selectedItemCount) {
         // setAllSelected(true) is called only when every row is selected. An empty list with nothing
         // selected also matches.
         if (this.fragment.adapter.getCount() == selectedItemCount) {
             ((CryWallHistoryActivity) this.fragment.context).setAllSelected(true);
         } else {
             ((CryWallHistoryActivity) this.fragment.context).setAllSelected(false);
         }
         // Delete mode is on while at least one row is selected and off at zero, regardless of the
         // select-all result above.
         if (selectedItemCount == 0) {
             ((CryWallHistoryActivity) this.fragment.context).setDeleteMode(false);
         } else {
             ((CryWallHistoryActivity) this.fragment.context).setDeleteMode(true);
         }
     }
 }
