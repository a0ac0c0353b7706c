package news.onon.a16confide.view;

import android.animation.Animator;

/**
 * Reports the end of a SmoothImageView animation with the state given at construction.
 */
class SmoothAnimatorListener implements Animator.AnimatorListener {
  final SmoothImageView view;
  final int state;

  SmoothAnimatorListener(SmoothImageView imageView, int i) {
    super();
    view = imageView;
    state = i;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Only state 1 resets view.mode to 0, and that happens before the listener is told.
    if (state == 1) {
      view.mode = 0;
    }

    if (view.stateListener != null) {
      view.stateListener.onStateChanged(state);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }
}
