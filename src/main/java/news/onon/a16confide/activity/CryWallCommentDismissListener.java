/*
 * Finishes CryWallCommentActivity whenever the dialog it listens to is dismissed, whatever caused
 * the dismissal, so the screen closes with it.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class CryWallCommentDismissListener implements DialogInterface.OnDismissListener {
    final CryWallCommentActivity activity;

    CryWallCommentDismissListener(CryWallCommentActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
