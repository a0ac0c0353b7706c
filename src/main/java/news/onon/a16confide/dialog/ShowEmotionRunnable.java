/*
 * Makes the input dialog's emotion panel visible. It is posted to the panel's view, so it runs on
 * the UI thread.
 */
package news.onon.a16confide.dialog;

import android.view.View;

class ShowEmotionRunnable implements Runnable {
    final ShowEmotionTask task;

    ShowEmotionRunnable(ShowEmotionTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        task.listener.dialog.emotionPager.setVisibility(View.VISIBLE);
    }
}
