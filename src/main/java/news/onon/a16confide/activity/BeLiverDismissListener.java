/*
 * Dismissing the dialog cancels the whole screen: the result is set to RESULT_CANCELED before
 * finish so that the caller receives the cancellation rather than no result.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.DialogInterface;

class BeLiverDismissListener implements DialogInterface.OnDismissListener {
    BeLiverDismissListener(BeLiverActivity activity) {
        this.activity = activity;
    }
    
    final BeLiverActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
	
}
