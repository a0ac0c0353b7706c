/*
 * Relays avatar upload callbacks into EditMySettingActivity's UI. Each callback posts a Runnable
 * to the upload progress bar so that the view is changed on its own thread. Progress reports go to
 * UpdateProgressRunnable, and the final result goes to HideProgressRunnable.
 */
package news.onon.a16confide.activity.setting;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.callback.ReportView;
import news.onon.a16confide.utils.SharedPrefs;

class AvatarUploadListener implements ReportView {

    final EditMySettingActivity activity;

    AvatarUploadListener(EditMySettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void showUploadProgress(long total, long uploaded) {
        activity.uploadProgressBar.post(new UpdateProgressRunnable(this, uploaded, total));
    }

    @Override
    public void showUploadResult(String result) {
        // The result string is saved under the head image URL key before the bar is hidden, so
        // later reads of that preference get the new value.
        SharedPrefs.put(activity.context, Constants.headImgUrlKey, result);
        activity.uploadProgressBar.post(new HideProgressRunnable(this));
    }
}
