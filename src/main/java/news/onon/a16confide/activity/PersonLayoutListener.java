/*
 * Runs once, after the person screen's header is first laid out. It sizes the background image and
 * its mask from the header height, and only then attaches the list scroll listener.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import news.onon.a16confide.utils.DensityUtil;

class PersonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonActivity activity;

    PersonLayoutListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        ViewGroup.LayoutParams localObject = this.activity.backgroundImage.getLayoutParams();
        // The height is the header height less what dpToPx returns for 50 dp. For example, if that
        // is 150, a 600 px header gives 450 px.
        localObject.height = (this.activity.headerView.getMeasuredHeight() - DensityUtil.dpToPx(this.activity.context, 50.0f));
        this.activity.backgroundImage.setLayoutParams(localObject);
        // The same params object is set on the mask, so both views share one height.
        this.activity.maskView.setLayoutParams(localObject);
        this.activity.listView.getRefreshableView().setOnScrollListener(this.activity.scrollListener);
        // Removing itself stops this work from repeating on later layout passes.
        // removeOnGlobalLayoutListener needs API 16, which the TargetApi annotation covers.
        this.activity.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
