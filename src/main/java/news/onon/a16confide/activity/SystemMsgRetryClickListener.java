/*
 * Retry handler for the empty system-message list. It hides the empty text, image and refresh
 * button, shows the wait dialog unless the activity is finishing, and reloads starting at page 1.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class SystemMsgRetryClickListener extends SafeClickListener2 {
    final SystemMsgActivity activity;

    SystemMsgRetryClickListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.emptyTextView.setVisibility(View.GONE);
        activity.emptyImage.setVisibility(View.GONE);
        activity.refreshButton.setVisibility(View.GONE);
        if (!activity.isFinishing()) {
            activity.waitDialog.show();
        }
        activity.loadPage(1, 0);
    }
}
