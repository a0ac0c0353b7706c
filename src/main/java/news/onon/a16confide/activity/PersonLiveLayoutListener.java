/*
 * Once the live screen's header is laid out, records its measured height in savedRoomStatus. It
 * then sizes the background image and the mask to that height minus 50 dp, and unregisters.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import news.onon.a16confide.utils.DensityUtil;

class PersonLiveLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonLiveActivity activity;

    PersonLiveLayoutListener(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        this.activity.savedRoomStatus = this.activity.headLayout.getMeasuredHeight();
        ViewGroup.LayoutParams localObject = this.activity.bgImage.getLayoutParams();
        // This uses the saved value. For example, a 540 px header, with 50 dp converting to 100
        // px, gives 440 px for both views.
        localObject.height = (this.activity.savedRoomStatus - DensityUtil.dpToPx(this.activity.context, 50.0f));
        this.activity.bgImage.setLayoutParams(localObject);
        this.activity.mengbanView.setLayoutParams(localObject);
        // Removing the listener keeps the height taken from the first layout pass.
        this.activity.headLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
