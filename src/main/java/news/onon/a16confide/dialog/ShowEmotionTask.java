/*
 * A timer task that fires 500 ms after a face-button tap. It runs on the Timer thread, so it posts
 * ShowEmotionRunnable to change the view.
 */
package news.onon.a16confide.dialog;

import java.util.TimerTask;

class ShowEmotionTask extends TimerTask {
    final FaceButtonClickListener listener;

    ShowEmotionTask(FaceButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.emotionPager.post(new ShowEmotionRunnable(this));
    }
}
