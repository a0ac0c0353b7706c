/*
 * Runs on the progress bar's thread after an avatar upload reports its result. It sets the
 * activity's uploading flag to true and removes the bar from layout with GONE.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final AvatarUploadListener presenter;

    HideProgressRunnable(AvatarUploadListener avatarUploadListener) {
        this.presenter = avatarUploadListener;
    }

    @Override
    public void run() {
        presenter.activity.uploading = true;
        presenter.activity.uploadProgressBar.setVisibility(View.GONE);
    }
}
