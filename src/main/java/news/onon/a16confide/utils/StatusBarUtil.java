/*
 * Looks up the platform dimension status_bar_height by name and returns its pixel size, or 0 when
 * the lookup finds no identifier.
 */
package news.onon.a16confide.utils;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StatusBarUtil {

    /**
     * 系统状态栏的高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
