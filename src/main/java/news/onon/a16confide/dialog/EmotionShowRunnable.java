/*
 * Runs on the UI thread through View.post and shows the emotion pager of the listener's dialog.
 */
package news.onon.a16confide.dialog;

import android.view.View;

class EmotionShowRunnable implements Runnable {

    final EmotionDelayTask task;

    EmotionShowRunnable(EmotionDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.dialog.emotionPager.setVisibility(View.VISIBLE);
    }
}
