package news.onon.a16confide.view;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class VoiceTimeUpdater implements Runnable {
  final VoiceTimerTask task;

  VoiceTimeUpdater(VoiceTimerTask voicetimertask) {
    super();
    task = voicetimertask;
  }

  @Override
  public void run() {
    // Elapsed time shown as mm:ss after a fixed "00:" prefix; e.g. 75000 ms shows 00:01:15.
    long time = System.currentTimeMillis() - task.sendingView.startTime;
    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    String timeStr = formatter.format(time);
    task.sendingView.timeView.setText("00:" + timeStr);
  }
}
