/*
 * Finishes CryWallEditActivity when the dialog it watches is dismissed, so closing that dialog
 * also leaves the edit screen.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class EditDismissFinishListener implements DialogInterface.OnDismissListener {
    final CryWallEditActivity activity;

    EditDismissFinishListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
