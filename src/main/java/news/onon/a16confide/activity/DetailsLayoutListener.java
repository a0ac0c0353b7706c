/*
 * Sizes the details screen's contentLayout once detailsLayout has been measured. It gives
 * contentLayout the full display width and the height left over below detailsLayout. It registers
 * as a layout listener and removes itself after one pass.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.StatusBarUtil;

class DetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CryWallDetailsActivity activity;

    DetailsLayoutListener(CryWallDetailsActivity parent) {
        this.activity = parent;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        // Height is the display height minus the status bar, detailsLayout and 80dp. For example,
        // 1920 - 75 - 400 - 240 (80dp at 3 px per dp) gives 1205. The result is kept in
        // unusedIndex, which DetailsNoWordHeaderListener reads later.
        int height = this.activity.detailsLayout.getMeasuredHeight();
        this.activity.windowManager = (WindowManager) this.activity.context.getSystemService("window");
        Point point = new Point();
        this.activity.windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        this.activity.unusedIndex = (point.y - StatusBarUtil.getStatusBarHeight(this.activity.context)) - height;
        this.activity.unusedIndex -= DensityUtil.dpToPx(this.activity.context, 80.0f);
        ViewGroup.LayoutParams params = this.activity.contentLayout.getLayoutParams();
        params.height = this.activity.unusedIndex;
        params.width = screenWidth;
        this.activity.contentLayout.setLayoutParams(params);
        // Removing itself means this runs only on the first layout pass; otherwise each later pass
        // would resize contentLayout again. This removal call needs API 16, hence the TargetApi.
        this.activity.detailsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
