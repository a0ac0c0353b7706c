/*
 * Timer task that runs on the Timer's background thread and posts ShowPanelRunnable to the emotion
 * panel view, so the panel is shown on the UI thread.
 */
package news.onon.a16confide.tencent.input;

import java.util.TimerTask;

class HideKeyboardTask extends TimerTask {

    final EmojiButtonListener clickListener;

    HideKeyboardTask(EmojiButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.inputDialog.emotionPager.post(new ShowPanelRunnable(this));
    }
}
