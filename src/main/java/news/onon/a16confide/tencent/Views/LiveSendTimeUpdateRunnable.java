/*
 * Per-tick UI update. It increments liveStartTime by one and, if the duration view exists, shows
 * that count as a full duration string after the live label.
 */
package news.onon.a16confide.tencent.Views;

import news.onon.a16confide.utils.TimeFormatUtils;

class LiveSendTimeUpdateRunnable implements Runnable{
    final LiveSendTimerTask task;

    LiveSendTimeUpdateRunnable(LiveSendTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.liveStartTime++;
        if (task.activity.durationView != null) {
            task.activity.durationView.setText("正在直播:"+ TimeFormatUtils.formatDurationFull(task.activity.liveStartTime));
        }
    }
}
