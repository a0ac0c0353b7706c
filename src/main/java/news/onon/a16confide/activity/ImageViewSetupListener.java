/*
 * State listener that, on every state change, installs a fresh back-click listener on the viewer's
 * image view, replacing any set before.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.OnStateChangedListener;

class ImageViewSetupListener implements OnStateChangedListener {
    final ImageViewActivity activity;

    ImageViewSetupListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        this.activity.imageView.setOnClickListener(new ImageViewBackClickListener(this));
    }
}
