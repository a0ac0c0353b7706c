package news.onon.a16confide.view;

public interface OnVoiceAutoStopListener {
  /**
   * Called on the view's thread on each tick once recording time passes its limit.
   */
  void onAutoStop();
}
