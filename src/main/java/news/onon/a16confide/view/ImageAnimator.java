package news.onon.a16confide.view;

class ImageAnimator {
  ViewBounds startRect;
  ViewBounds endRect;
  ViewBounds currentRect;
  float fromValue;
  float toValue;
  float currentValue;
  final SmoothImageView view;

  ImageAnimator(SmoothImageView smoothImageView) {
    view = smoothImageView;
  }

  void resetToStart() {
    currentValue = fromValue;
    try {
      // currentRect is a copy, so later changes to it leave startRect untouched; if clone fails
      // currentRect keeps its old value.
      currentRect = (ViewBounds) startRect.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
  }

  void resetToEnd() {
    currentValue = toValue;
    try {
      currentRect = (ViewBounds) endRect.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
  }
}
