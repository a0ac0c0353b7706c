/*
 * Stand-in for the Handmark/chrisbanes Android-PullToRefresh library (PullToRefreshBase, 2.1.1 API).
 * Only the members the app calls are here. Written from the app's call sites: a LinearLayout that
 * hosts one refreshable view, watches for a pull past its start (top) or end (bottom) while that
 * view is scrolled to the edge, and reports it to the listener; onRefreshComplete ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Unlike the library, no header or footer loading layout is shown: a pull only shifts the content,
 * with no label, arrow or spinner.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The content follows the finger at 1/FRICTION of the pull. */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private final int touchSlop;
    private float initialY;
    private float lastY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // Unlike the library, no ptr* XML attributes are read, so the mode comes only from setMode
        // and starts as PULL_FROM_START.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    public final Mode getMode() {
        return mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Starts a refresh from code, as if the user had pulled from the start. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            currentMode = mode.permitsPullFromEnd() && !mode.permitsPullFromStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            state = State.MANUAL_REFRESHING;
            callRefreshListener();
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            state = State.RESET;
        }
        scrollTo(0, 0);
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches pass through here and the list still scrolls; the library
        // intercepts them unless scrolling while refreshing is enabled.
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    initialY = lastY = event.getY();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    float dy = event.getY() - lastY;
                    // Only vertical distance counts here; the library by default also needs the
                    // vertical move to exceed the horizontal one.
                    if (Math.abs(dy) > touchSlop) {
                        if (dy >= 1f && mode.permitsPullFromStart() && isReadyForPullStart()) {
                            lastY = event.getY();
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (dy <= -1f && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                            lastY = event.getY();
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    initialY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int scroll = Math.round((initialY - lastY) / FRICTION);
                    if (currentMode == Mode.PULL_FROM_START) {
                        scroll = Math.min(scroll, 0);
                    } else {
                        scroll = Math.max(scroll, 0);
                    }
                    scrollTo(0, scroll);
                    // Release-to-refresh starts here at height / FRICTION / 5 pixels of scroll;
                    // the library switches at its loading layout's size.
                    state = Math.abs(scroll) >= getPullThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH && (onRefreshListener != null || onRefreshListener2 != null)) {
                        state = State.REFRESHING;
                        // The content jumps back at once and nothing stays in view while
                        // refreshing, whereas the library smoothly scrolls to keep its loading
                        // header shown.
                        scrollTo(0, 0);
                        callRefreshListener();
                    } else {
                        state = State.RESET;
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private int getPullThreshold() {
        return Math.max(1, Math.round(getHeight() / FRICTION / 5));
    }
}
