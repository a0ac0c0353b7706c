package news.onon.a16confide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

//流式布局

public class XCFlowLayout extends ViewGroup {
  /**
   * Rows of children built by onLayout, each row's height kept at the same index in rowHeights;
   * both lists are rebuilt from scratch on every layout pass.
   */
  private List<List<View>> rows = new ArrayList<List<View>>();
  private List<Integer> rowHeights = new ArrayList<Integer>();

  public XCFlowLayout(Context context) {
    this(context, null);
  }

  public XCFlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public XCFlowLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    // Children get MarginLayoutParams so the casts in onMeasure and onLayout hold and the XML
    // margins are read.
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    rows.clear();
    rowHeights.clear();
    int containerWidth = getWidth();
    List<View> rowViews = new ArrayList<View>();
    int width = 0;
    int lineHeight = 0;
    int cCount = getChildCount();
    for (int i = 0; i < cCount; i++) {
      View childView = getChildAt(i);
      MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
      int cWidth = childView.getMeasuredWidth();
      int cHeight = childView.getMeasuredHeight();
      // A child that would overflow the container width closes the current row and starts the next
      // one, with its own height as the row's first height.
      if (width + lp.leftMargin + lp.rightMargin + cWidth > containerWidth) {
        rowHeights.add(Integer.valueOf(lineHeight));
        rows.add(rowViews);
        rowViews = new ArrayList<View>();
        width = 0;
        lineHeight = lp.topMargin + cHeight + lp.bottomMargin;
      }
      width += lp.leftMargin + cWidth + lp.rightMargin;
      lineHeight = Math.max(lineHeight, lp.topMargin + cHeight + lp.bottomMargin);
      rowViews.add(childView);
    }
    // The last row is closed after the loop; with no children this adds one empty row of height 0.
    rowHeights.add(Integer.valueOf(lineHeight));
    rows.add(rowViews);
    int left = 0;
    int top = 0;
    int rCount = rows.size();
    for (int i = 0; i < rCount; i++) {
      rowViews = rows.get(i);
      left = 0;
      lineHeight = rowHeights.get(i);
      int cCount1 = rowViews.size();
      for (int j = 0; j < cCount1; j++) {
        View child = rowViews.get(j);
        if (child.getVisibility() == View.GONE) {
          continue;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int lc = left + lp.leftMargin;
        int tc = top + lp.topMargin;
        int rc = lc + child.getMeasuredWidth();
        int bc = tc + child.getMeasuredHeight();
        child.layout(lc, tc, rc, bc);
        left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
      }
      // Rows stack by their tallest child including vertical margins, e.g. rows 40 and 60 high put
      // the third row at top 100.
      top += lineHeight;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int width = 0;
    int height = 0;
    int lineWidth = 0;
    int lineHeight = 0;
    int cCount = getChildCount();
    for (int i = 0; i < cCount; i++) {
      View child = getChildAt(i);
      // Children are measured with this layout's own specs, so their margins are not taken off the
      // space offered to them.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      // Same wrap rule as onLayout, tested against the spec size instead of getWidth().
      if (lineWidth + childWidth > sizeWidth) {
        width = Math.max(width, lineWidth);
        lineWidth = childWidth;
        height += lineHeight;
        lineHeight = childHeight;
      } else {
        lineWidth += childWidth;
        lineHeight = Math.max(lineHeight, childHeight);
      }
      // The last row is only counted here; with no children width and height stay 0.
      if (i == cCount - 1) {
        width = Math.max(width, lineWidth);
        height += lineHeight;
      }
    }
    // Only EXACTLY uses the given size; any other mode reports the size of the rows above.
    setMeasuredDimension(
        (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
        (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height
    );
  }
}
