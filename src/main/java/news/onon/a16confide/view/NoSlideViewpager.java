/*
 * A ViewPager that never intercepts or consumes touches, so swipes do nothing, touches go to the
 * child views, and pages change only through setCurrentItem.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指滑动翻页的ViewPager，只能通过 setCurrentItem 切换页面。
 */
public class NoSlideViewpager extends ViewPager {

    public NoSlideViewpager(Context context) {
        super(context);
    }

    public NoSlideViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件交给子View
        return false;
    }

    /**
     * Returning false means the pager never handles a drag, so swipe paging cannot start.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不处理滑动
        return false;
    }
}
