/*
 * When the comment input dialog closes, copies its current text into the activity's commentInput,
 * so the typed text stays on the activity after the dialog is gone.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class DetailsDismissSyncListener implements DialogInterface.OnDismissListener {
    final CryWallDetailsActivity activity;

    DetailsDismissSyncListener(CryWallDetailsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.commentInput = this.activity.inputDialog.getInputText();
    }
}
