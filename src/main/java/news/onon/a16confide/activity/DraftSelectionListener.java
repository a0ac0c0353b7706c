/*
 * Sets MyDraftActivity's two bottom-bar flags from the adapter's selection count, then redraws the
 * bar. With 5 drafts, a count of 5 sets isAllSelected and a count of 0 clears isDeleteEnabled. A
 * count of 2 gives false and true.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.base.OnSelectionChangeListener;

class DraftSelectionListener implements OnSelectionChangeListener {
    final MyDraftActivity activity;
    DraftSelectionListener(MyDraftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelectionChanged(int selectedCount) {
        if (activity.draftAdapter.getCount() == selectedCount) {
            activity.isAllSelected = true;
        } else {
            activity.isAllSelected = false;
        }
        if (selectedCount == 0) {
            activity.isDeleteEnabled = false;
        } else {
            activity.isDeleteEnabled = true;
        }
        activity.updateBottomBar();
    }
}
