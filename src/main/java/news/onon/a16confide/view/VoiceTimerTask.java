package news.onon.a16confide.view;

import java.util.TimerTask;

class VoiceTimerTask extends TimerTask {
  final VoiceSendingView sendingView;

  VoiceTimerTask(VoiceSendingView voicesendingView) {
    super();
    sendingView = voicesendingView;
  }

  @Override
  public void run() {
    // TimerTask runs off the main thread, so the text update is posted to the view.
    sendingView.timeView.post(new VoiceTimeUpdater(this));
  }
}
