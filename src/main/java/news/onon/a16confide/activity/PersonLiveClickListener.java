/*
 * Handles a debounced tap on the live screen's refresh text: it shows the loading dialog and posts
 * a reload of the person's details for 500 ms later.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class PersonLiveClickListener extends SafeClickListener2 {
    final PersonLiveActivity activity;

    PersonLiveClickListener(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    @Override
    public void onSafeClick(View v) {
        // The dialog is skipped while the activity is finishing, but the delayed reload is still
        // posted.
        if (!this.activity.isFinishing()) {
            this.activity.loadingDialog.show();
        }
        this.activity.refreshText.postDelayed(new PersonLiveRefreshTask(this), 500);
    }
}
