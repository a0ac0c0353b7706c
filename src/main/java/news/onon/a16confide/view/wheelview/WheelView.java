/*
 * Shows a column of numbers from a NumberAdapter around the selected index. scrollingOffset is the
 * pixel shift of the rows from rest; doScroll adds to it and turns each whole row passed into a
 * selection change, so drags, flings and snaps all move the wheel through that one method. A fling
 * hands the Scroller to ScrollHandler, and when it runs out onFlingFinished snaps to the nearest
 * row and onSnapFinished clears the offset. Cyclic wheels wrap at both ends; others stop at the
 * first and last item.
 */
package news.onon.a16confide.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择控件：竖直排列的一列数字，中间一行是选中项，上下拖动或快速滑动切换，松手后对齐到最近一项。
 * Scroll positions: a positive scrollingOffset moves the items down, toward earlier items.
 * ScrollHandler drives flings (message 0) and snaps (message 1) through doScroll.
 */
public class WheelView extends View {

    /** Rows shown at once; the middle one is the selection. */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Handler message codes; onDown removes both, so a new touch cancels any pending motion.
     */
    private static final int MESSAGE_FLING = 0;
    private static final int MESSAGE_SNAP = 1;

    /** Text size in pixels; 0 means the default of 20dp. */
    public int textSize = 0;

    Scroller scroller;
    /**
     * Scroller y already applied; reset to 0 before each fling or snap, since both start the
     * Scroller at 0.
     */
    int lastScrollY;
    ScrollHandler handler;

    private NumberAdapter adapter;
    private boolean cyclic = false;
    private String label;
    private int currentItem = 0;
    private int scrollingOffset = 0;
    private OnChangedListener changedListener;
    private final GestureDetector gestureDetector;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /** Told whenever the selected index changes, during a scroll as well. */
    interface OnChangedListener {
        void onChanged(WheelView wheel, int oldIndex, int newIndex);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        handler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops the motion where it is, so the finger takes over from the wheel's current
                // offset.
                scroller.forceFinished(true);
                handler.removeMessages(MESSAGE_FLING);
                handler.removeMessages(MESSAGE_SNAP);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is old minus new y, so a downward drag gives a positive delta and
                // moves the items down, toward earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Negated because ScrollHandler reverses the sign again when it feeds Scroller
                // steps to doScroll, as noted in snap.
                fling((int) -velocityY);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#dddddd"));
    }

    public void setAdapter(NumberAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at rest. An index past its end moves to the last item with the
        // listener told, e.g. index 30 (day 31) in a 30-day adapter becomes 29.
        scrollingOffset = 0;
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    NumberAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text drawn beside the selected item, e.g. "点" for hours. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Cyclic wheels wrap, e.g. with 12 items -1 becomes 11 and 13 becomes 1; non-cyclic
            // wheels have already ignored out-of-range input.
            index = ((index % count) + count) % count;
        }
        // Setting the current index again does nothing: no listener call, and the offset is kept.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            if (changedListener != null) {
                changedListener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    void setOnChangedListener(OnChangedListener listener) {
        changedListener = listener;
    }

    private float getTextSizePx() {
        return textSize > 0 ? textSize : 20 * getResources().getDisplayMetrics().density;
    }

    private int getItemHeight() {
        // Each row is twice the text size, at least 1 px, so dividing by it never divides by zero.
        return Math.max(1, (int) (getTextSizePx() * 2));
    }

    /** Moves the items by delta pixels, changing the selection for every whole row passed. */
    void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int itemsCount = adapter.getItemsCount();
        scrollingOffset += delta;
        // Java division truncates toward zero, so only whole rows count in either direction:
        // offset 250 with rows of 120 is 2 rows, and -250 is -2.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        if (cyclic) {
            pos = ((pos % itemsCount) + itemsCount) % itemsCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // setCurrentItem zeroes scrollingOffset, so the offset is saved here and the rows passed
        // are taken off afterwards. With rows of 120, index 5 and delta 250, the result is index 3
        // and offset 10.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - count * itemHeight;
        // E.g. index 1, delta 400, rows of 120: pos -2 is held at 0 with count 1, and offset 280
        // is cut to 120.
        if (!cyclic) {
            // At either end the items can be pulled at most one row past the edge.
            if (currentItem == 0 && scrollingOffset > itemHeight) {
                scrollingOffset = itemHeight;
            } else if (currentItem == itemsCount - 1 && scrollingOffset < -itemHeight) {
                scrollingOffset = -itemHeight;
            }
        }
        invalidate();
    }

    private void fling(int velocity) {
        if (adapter == null) {
            return;
        }
        int itemHeight = getItemHeight();
        lastScrollY = 0;
        int min;
        int max;
        if (cyclic) {
            min = -Integer.MAX_VALUE / 2;
            max = Integer.MAX_VALUE / 2;
        } else {
            // Bounds are in Scroller y, which runs opposite to the offset: index 3 of 10 with rows
            // of 120 and offset 0 gives min -360 (to the first item) and max 720 (to the last).
            min = -currentItem * itemHeight + scrollingOffset;
            max = (adapter.getItemsCount() - 1 - currentItem) * itemHeight + scrollingOffset;
        }
        scroller.fling(0, 0, 0, velocity / 2, 0, 0, min, max);
        handler.sendEmptyMessage(MESSAGE_FLING);
    }

    /** Called by ScrollHandler when a fling has run out: align to the nearest row. */
    void onFlingFinished() {
        snap();
    }

    /** Called by ScrollHandler when the snap has ended. */
    void onSnapFinished() {
        scrollingOffset = 0;
        invalidate();
    }

    private void snap() {
        if (scrollingOffset == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        int delta;
        boolean canGoBack = cyclic || currentItem > 0;
        boolean canGoForward = cyclic || (adapter != null && currentItem < adapter.getItemsCount() - 1);
        // Past half a row the wheel finishes the move to the neighbouring row if one exists;
        // otherwise it returns to rest. With rows of 120, offset 70 gives delta 50 and one row
        // back, and offset -30 gives delta 30 back to 0.
        if (offset > itemHeight / 2 && canGoBack) {
            delta = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && canGoForward) {
            delta = -itemHeight - offset;
        } else {
            delta = -offset;
        }
        lastScrollY = 0;
        // ScrollHandler feeds lastScrollY - currY to doScroll, so the scroller runs the opposite way.
        scroller.startScroll(0, 0, 0, -delta, 300);
        handler.sendEmptyMessage(MESSAGE_SNAP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        // The detector goes first: on ACTION_UP it may fire onFling and start the Scroller, and
        // then snap is skipped here because the fling snaps when it runs out.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        if (getParent() != null) {
            // The parent may not intercept while a finger is down, so an enclosing scroll view
            // doesn't take the vertical drag; the block is lifted on up or cancel.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return true;
    }

    private String getItemText(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemPaint.setTextSize(getTextSizePx());
        int maxChars = adapter == null ? 2 : adapter.getMaximumLength();
        // The width fits the widest number in digit widths, plus the label at 1.5 times its width
        // and one text size of space in total.
        float textWidth = itemPaint.measureText("0") * maxChars;
        if (label != null) {
            textWidth += itemPaint.measureText(label) * 1.5f;
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + 2 * (int) getTextSizePx();
        // Five rows tall, e.g. 60 px text gives 5 x 120 = 600 px plus padding.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        float size = getTextSizePx();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        itemPaint.setTextSize(size);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        // half is 3, so seven rows are drawn, one past each visible edge, and rows sliding in
        // during a scroll are not blank.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // The centre row stays dark only while it is within half a row of the middle.
            boolean selected = i == 0 && Math.abs(scrollingOffset) < itemHeight / 2;
            itemPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Dropping the baseline by a third of the text size makes the digits look vertically
            // centred on the row.
            canvas.drawText(text, centerX, y + size / 3f, itemPaint);
        }
        if (label != null) {
            itemPaint.setColor(Color.parseColor("#333333"));
            itemPaint.setTextAlign(Paint.Align.LEFT);
            int maxChars = adapter.getMaximumLength();
            // The label starts just right of the widest number, half its width from the centre
            // plus a quarter of the text size.
            float labelX = centerX + itemPaint.measureText("0") * maxChars / 2f + size / 4f;
            canvas.drawText(label, labelX, centerY + size / 3f, itemPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}
