/*
 * Stand-in for the Trinea Android-auto-scroll-view-pager library
 * (cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager), which is not on Maven Central.
 * The app only names the type, so this is a plain ViewPager with its constructors.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
