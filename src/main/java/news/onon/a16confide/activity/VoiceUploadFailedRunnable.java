package news.onon.a16confide.activity;

import news.onon.a16confide.utils.ToastUtils;

/**
 * Shows the upload-failure toast. It dismisses waitDialog only if that dialog exists.
 */
class VoiceUploadFailedRunnable implements Runnable {
    final CryWallEditActivity activity;

    VoiceUploadFailedRunnable(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast(this.activity.context, "网络异常,上传语音文件失败");
        if (this.activity.waitDialog != null) {
            this.activity.waitDialog.dismiss();
        }
    }
}
