/*
 * On confirming the dialog, deletes the items at the activity's selectedPosition through the
 * history fragment. It then clears the delete button's selected state and leaves delete mode.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.dialog.ConfirmCallback;
import news.onon.a16confide.fragment.CryWallHistory.CrytWallHistoryFragment;

class HistoryLoginCallback implements ConfirmCallback {
    final CryWallHistoryActivity activity;
    final CrytWallHistoryFragment fragment;

    HistoryLoginCallback(CryWallHistoryActivity parent, CrytWallHistoryFragment crytWallHistoryFragment) {
        this.activity = parent;
        this.fragment = crytWallHistoryFragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.deleteSelected(this.activity.selectedPosition);
        this.activity.deleteButton.setSelected(false);
        this.activity.deleteMode = false;
    }
}
