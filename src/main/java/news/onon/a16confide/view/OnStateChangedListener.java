package news.onon.a16confide.view;

/**
 * Receives the state an animation ended with, as passed by SmoothAnimatorListener.
 */
public interface OnStateChangedListener {
  public void onStateChanged(int state);
}
