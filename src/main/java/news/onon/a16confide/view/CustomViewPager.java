/*
 * ViewPager whose scrolling can be switched off; while it is disabled, scrollTo calls are dropped
 * and the pager stays at its current offset.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自定义ViewPager扩展类
 */

public class CustomViewPager extends ViewPager {
    // 控制ViewPager是否能滚动
    private boolean scanScrollEnabled = true;

    public CustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void scrollTo(int x, int y) {
        // 禁止滚动时不执行滚动
        if (scanScrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Affects only later scrollTo calls; it does not move the pager.
     */
    public void setScanScroll(boolean b) {
        this.scanScrollEnabled = b;

    }

}
