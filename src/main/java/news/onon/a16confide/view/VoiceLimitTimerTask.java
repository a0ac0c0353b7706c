package news.onon.a16confide.view;

import android.content.Context;

import java.util.TimerTask;

/**
 * Same elapsed-time display as VoiceTimerTask plus a stop past maxDurationMillis; maxMinutes only
 * feeds the message text.
 */
class VoiceLimitTimerTask extends TimerTask {
  final VoiceSendingView view;
  final long maxDurationMillis;
  final Context context;
  final int maxMinutes;

  VoiceLimitTimerTask(VoiceSendingView voicesendingview, long max_record_time_millis, Context context, int max_minutes_limit) {
    super();
    view = voicesendingview;
    maxDurationMillis = max_record_time_millis;
    this.context = context;
    maxMinutes = max_minutes_limit;
  }

  @Override
  public void run() {
    // Posted so the check and text update run on the view's thread.
    view.timeView.post(new VoiceLimitUpdater(this));
  }
}
