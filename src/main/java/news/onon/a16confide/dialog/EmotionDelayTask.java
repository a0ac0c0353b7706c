/*
 * Runs on the Timer's background thread and only posts the visibility change to the pager's UI
 * thread.
 */
package news.onon.a16confide.dialog;

import java.util.TimerTask;

class EmotionDelayTask extends TimerTask {

    final EmotionButtonListener listener;

    EmotionDelayTask(EmotionButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.emotionPager.post(new EmotionShowRunnable(EmotionDelayTask.this));
    }
}
