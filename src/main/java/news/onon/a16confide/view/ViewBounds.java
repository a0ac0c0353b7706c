package news.onon.a16confide.view;

/**
 * Float rectangle; clone copies the four fields and shares the view reference.
 */
class ViewBounds implements Cloneable {
  float left, top, width, height;
  final SmoothImageView view;

  ViewBounds(SmoothImageView smoothImageView) {
    view = smoothImageView;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  public String toString() {
    return "[left:" + left + " top:" + top + " width:" + width + " height:" + height + "]";
  }
}
