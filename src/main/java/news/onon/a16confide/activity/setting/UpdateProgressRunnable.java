/*
 * Applies one upload-progress report to EditMySettingActivity's progress bar on the bar's thread.
 * It makes the bar visible if it was gone, clears the uploading flag and sets the bar to a 0–100
 * percentage.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;

class UpdateProgressRunnable implements Runnable {
    final AvatarUploadListener presenter;
    final long uploaded;
    final long total;

    UpdateProgressRunnable(AvatarUploadListener avatarUploadListener, long uploaded, long total) {
        this.presenter = avatarUploadListener;
        this.uploaded = uploaded;
        this.total = total;
    }

    @Override
    public void run() {
        if (presenter.activity.uploadProgressBar.getVisibility() == View.GONE)
            presenter.activity.uploadProgressBar.setVisibility(View.VISIBLE);
        presenter.activity.uploading = false;
        // The percentage is computed in long before the int cast. Example: 512 of 2048 uploaded
        // gives 51200 / 2048 = 25.
        presenter.activity.uploadProgressBar.setProgress((int) (uploaded * 100 / total));
    }

}
