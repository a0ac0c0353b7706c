/*
 * State listener for the image viewer that finishes the activity only when state 2 is reported and
 * ignores every other state.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.OnStateChangedListener;

class ImageViewCloseListener implements OnStateChangedListener {
    final ImageViewActivity activity;

    ImageViewCloseListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 2) {
            this.activity.finish();
        }
    }
}
