/*
 * Lays out a button view under a content view and lets ViewDragHelper slide the content sideways
 * by up to the buttons' width. dragLeft holds the content's left edge; onLayout places the content
 * there and pins the buttons to the side they open from. updateStatus compares dragLeft with the
 * closed and open positions to report Closed, Opened or Moving. Touches go through the gesture
 * detector and then the drag helper, and computeScroll keeps a settle such as close going frame by
 * frame.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子View是藏在下面的按钮（bottomView），第二个子View是内容（contentView）。
 * Dragging the content toward swipeDirection uncovers the buttons; SwipeDragCallback decides where
 * a release settles, and the delegate hears when a swipe starts, opens and closes.
 */
public class SwipeItemLayout extends ViewGroup {

    public enum Status {
        Opened, Closed, Moving
    }

    public enum SwipeDirection {
        Left, Right
    }

    ViewDragHelper dragHelper;
    View contentView;
    View bottomView;
    /**
     * Cached from the children in onFinishInflate; the position helpers, measuring and layout all
     * read them.
     */
    MarginLayoutParams contentParams;
    MarginLayoutParams bottomParams;
    SwipeDirection swipeDirection = SwipeDirection.Left;
    Status status = Status.Closed;
    Status lastStatus = Status.Closed;
    /** Width of the buttons, the distance from closed to open. */
    int swipeWidth;
    /** How far a drag may overshoot the open position. */
    int swipeExtra = 0;
    /**
     * Content's left edge in this view's coordinates, the one value onLayout and updateStatus
     * read.
     */
    int dragLeft;
    float openProgress = 0;
    boolean swipeEnabled = true;
    final Runnable resetPressedTask = new ResetPressedTask(this);
    private final GestureDetector gestureDetector;
    private SwipeStateListener delegate;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed, with index 0 the buttons and index 1 the content. Both need
        // MarginLayoutParams, which the overrides at the end provide for added children.
        bottomView = getChildAt(0);
        contentView = getChildAt(1);
        contentParams = (MarginLayoutParams) contentView.getLayoutParams();
        bottomParams = (MarginLayoutParams) bottomView.getLayoutParams();
        contentView.setOnClickListener(new SwipeClickListener(this));
        contentView.setOnLongClickListener(new SwipeLongClickListener(this));
        // Starts closed; onLayout sets it again while the status is Closed.
        dragLeft = closedLeft();
    }

    public void setSwipeAble(boolean swipeAble) {
        swipeEnabled = swipeAble;
    }

    public void setDelegate(SwipeStateListener delegate) {
        this.delegate = delegate;
    }

    private int closedLeft() {
        return getPaddingLeft() + contentParams.leftMargin;
    }

    private int openedLeft() {
        // E.g. no padding or margin and a 180 px button strip: closed at 0, open at -180 for Left
        // and at 180 for Right.
        return swipeDirection == SwipeDirection.Left ? closedLeft() - swipeWidth : closedLeft() + swipeWidth;
    }

    public void close() {
        smoothSlideTo(closedLeft());
    }

    private void smoothSlideTo(int left) {
        // smoothSlideViewTo returns true while the content still has to move, and the invalidate
        // then drives computeScroll. The top stays fixed so only x changes.
        if (contentView != null && dragHelper.smoothSlideViewTo(contentView, left, getPaddingTop() + contentParams.topMargin)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Taps count as clicks only on a closed, still row. */
    boolean isTouchable() {
        return status == Status.Closed && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE;
    }

    /** A sideways gesture belongs to this row, so the list around it must not scroll. */
    void handleHorizontalScroll() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** A tap on an open row closes it; on a closed row it is this row's click. */
    void handleClick() {
        if (isTouchable()) {
            performClick();
        } else {
            close();
        }
    }

    void handleLongClick() {
        if (isTouchable()) {
            performLongClick();
        } else {
            close();
        }
    }

    /** Works out the status from dragLeft and tells the delegate when it changes. */
    void updateStatus() {
        // Exact comparisons: every position between the ends, and any overshoot past open, counts
        // as Moving.
        if (dragLeft == closedLeft()) {
            status = Status.Closed;
        } else if (dragLeft == openedLeft()) {
            status = Status.Opened;
        } else {
            status = Status.Moving;
        }
        // The delegate hears only changes: Closed to Moving is a start, and reaching either end is
        // opened or closed. Opened to Moving says nothing, and a jump from Closed straight to
        // Opened reports only onSwipeOpened.
        if (status != lastStatus) {
            if (delegate != null) {
                if (status == Status.Closed) {
                    delegate.onSwipeClosed(this);
                } else if (status == Status.Opened) {
                    delegate.onSwipeOpened(this);
                } else if (lastStatus == Status.Closed) {
                    delegate.onSwipeStart(this);
                }
            }
            lastStatus = status;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            // With swiping off the row behaves as a plain ViewGroup and its children get the
            // touches.
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        // Both see every event, and returning true keeps the rest of the gesture coming here.
        gestureDetector.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the content one step of the settle; true means more frames are needed.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom() + contentParams.topMargin + contentParams.bottomMargin;
        // With no width limit the row is as wide as the content plus padding and margins.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = contentView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() + contentParams.leftMargin + contentParams.rightMargin;
        }
        // The buttons are as tall as the content and as wide as they ask to be.
        int bottomHeight = Math.max(0, contentHeight - bottomParams.topMargin - bottomParams.bottomMargin + contentParams.topMargin + contentParams.bottomMargin);
        // For bottomHeight, content 100 px tall with no margins and buttons with 10 px top and
        // bottom margins gives 80, so the buttons fill the content's box inside their own margins.
        // Their width is capped at the row's width.
        int bottomWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                getPaddingLeft() + getPaddingRight() + bottomParams.leftMargin + bottomParams.rightMargin, bottomParams.width);
        bottomView.measure(bottomWidthSpec, MeasureSpec.makeMeasureSpec(bottomHeight, MeasureSpec.EXACTLY));
        // The swipe distance includes the buttons' side margins, e.g. 160 px wide plus 10 on each
        // side gives 180.
        swipeWidth = bottomView.getMeasuredWidth() + bottomParams.leftMargin + bottomParams.rightMargin;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + contentParams.topMargin;
        // Closed and Opened pin dragLeft to their position, so a relayout or a new swipeWidth
        // can't leave the content between. While Moving, the drag's value is kept so a relayout
        // mid-drag doesn't jump.
        if (status == Status.Closed) {
            dragLeft = closedLeft();
        } else if (status == Status.Opened) {
            dragLeft = openedLeft();
        }
        contentView.layout(dragLeft, top, dragLeft + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        int bottomTop = getPaddingTop() + bottomParams.topMargin;
        int bottomLeft;
        // A Left swipe uncovers the right edge, so the buttons sit flush right; a Right swipe puts
        // them flush left.
        if (swipeDirection == SwipeDirection.Left) {
            bottomLeft = getWidth() - getPaddingRight() - bottomParams.rightMargin - bottomView.getMeasuredWidth();
        } else {
            bottomLeft = getPaddingLeft() + bottomParams.leftMargin;
        }
        bottomView.layout(bottomLeft, bottomTop, bottomLeft + bottomView.getMeasuredWidth(), bottomTop + bottomView.getMeasuredHeight());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), so the casts in onFinishInflate hold.
        return p instanceof MarginLayoutParams;
    }
}
