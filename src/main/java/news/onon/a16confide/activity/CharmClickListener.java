package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

/**
 * Retry click on the charm screen: resets the view to state 0, shows the wait dialog, and reloads
 * from the start with all-zero arguments.
 */
class CharmClickListener extends SafeClickListener2 {
    CharmClickListener(CharmActivity activity) {
        this.activity = activity;
    }
    
    final CharmActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.showState(0);
        // A dialog is shown only while the activity is not finishing, because showing a window on
        // a finishing activity can fail.
        if (!activity.isFinishing()) {
          activity.waitDialog.show();
        }
        activity.loadCharm(0, 0, 0, 0);
    }
	
}
