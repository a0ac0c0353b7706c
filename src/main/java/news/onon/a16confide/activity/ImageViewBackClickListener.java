/*
 * Click handler installed by the image viewer's setup listener: a tap runs the activity's back
 * press, then logs with the activity's tag.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.utils.DebugLog;

class ImageViewBackClickListener implements View.OnClickListener {
    final ImageViewSetupListener owner;

    ImageViewBackClickListener(ImageViewSetupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.onBackPressed();
        DebugLog.logVerbose(this.owner.activity.tag + "点击");
    }
}
