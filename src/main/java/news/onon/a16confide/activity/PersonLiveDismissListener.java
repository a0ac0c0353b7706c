/*
 * When the attached dialog is dismissed, cancels the activity's room timer if one exists, so its
 * scheduled work stops with the dialog.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class PersonLiveDismissListener implements android.content.DialogInterface.OnDismissListener {

    final PersonLiveActivity activity;

    PersonLiveDismissListener(PersonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (activity.roomTimer != null) {
            activity.roomTimer.cancel();
        }
    }
}
