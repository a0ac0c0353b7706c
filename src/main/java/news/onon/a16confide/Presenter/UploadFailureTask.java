/*
 * Runnable that UploadTaskListener posts to the presenter's handler after an upload fails, so the
 * failure toast is shown on that handler's thread.
 */
package news.onon.a16confide.Presenter;

import news.onon.a16confide.utils.ToastUtils;

class UploadFailureTask implements Runnable {
    final UploadTaskListener listener;

    UploadFailureTask(UploadTaskListener uploadTaskListener) {
        this.listener = uploadTaskListener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(this.listener.presenter.context, "上传文件失败");
    }
}
