package news.onon.a16confide.view;

import news.onon.a16confide.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class VoiceLimitUpdater implements Runnable {
  final VoiceLimitTimerTask task;

  VoiceLimitUpdater(VoiceLimitTimerTask voicelimittimertask) {
    super();
    task = voicelimittimertask;
  }

  @Override
  public void run() {
    long time = System.currentTimeMillis() - task.view.startTime;
    // Strictly greater, so nothing stops at exactly the limit; the toast and onAutoStop repeat on
    // every tick past it, and autoStopListener must be set by then.
    if (task.maxDurationMillis < time) {
      ToastUtils.showToast(task.context, "录音时间最多" + task.maxMinutes + "分钟，已自动帮助您保存语音文件");
      task.view.listener.onAutoStop();
    }
    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    String timeStr = formatter.format(time);
    task.view.timeView.setText("00:" + timeStr);
  }
}
