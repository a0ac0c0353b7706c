/*
 * Applies a visibility level from a dialog callback to the submit form. It stores the level, gives
 * the publicity label a right arrow icon with 10dp padding, and sets its text to public, friends
 * only or only me. Levels 1 and 2 force the comment toggle off and make it unclickable, while
 * level 0 makes it clickable again.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.Drawable;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.IntCallback;
import news.onon.a16confide.utils.DensityUtil;

class SubmitQingSuVisibilityListener implements IntCallback {
    final SubmitQingSuActivit activity;

    SubmitQingSuVisibilityListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int level) {
        activity.visible = level;
        activity.publicityView.setCompoundDrawablePadding(DensityUtil.dpToPx(activity.context, 10));
        Drawable nd = activity.getResources().getDrawable(R.mipmap.in_r);
        activity.publicityView.setCompoundDrawablesWithIntrinsicBounds(null, null, nd, null);
        // Levels outside 0 to 2 are still stored and get the icon, but keep the old label text and
        // toggle state.
        switch (activity.visible) {
            case 0:
                activity.publicityView.setText("公开");
                activity.submitToggle.setClickable(true);
                break;
            case 1:
                activity.publicityView.setText("仅好友可见");
                activity.submitToggle.toggleOff();    //对表白回复默认关闭
                activity.submitToggle.setClickable(false);
                break;
            case 2:
                activity.publicityView.setText("仅自己可见");
                activity.submitToggle.toggleOff();    //对表白回复默认关闭
                activity.submitToggle.setClickable(false);
                break;
        }
    }
}
