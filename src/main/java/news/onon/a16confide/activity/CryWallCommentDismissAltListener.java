/*
 * Finishes CryWallCommentActivity as soon as the dialog it is attached to is dismissed, so closing
 * that dialog also closes the screen.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class CryWallCommentDismissAltListener implements DialogInterface.OnDismissListener {
    final CryWallCommentActivity activity;

    CryWallCommentDismissAltListener(CryWallCommentActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
