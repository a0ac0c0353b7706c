/*
 * Runs on the UI thread through a view post and makes the emotion panel visible, finishing the
 * face button's delayed swap.
 */
package news.onon.a16confide.tencent.input;

import android.view.View;

class ShowPanelRunnable implements Runnable {

    final HideKeyboardTask hideTask;

    ShowPanelRunnable(HideKeyboardTask hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public void run() {
        hideTask.clickListener.inputDialog.emotionPager.setVisibility(View.VISIBLE);
    }
}
