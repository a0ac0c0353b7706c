/*
 * Posted through View.post on the start button, so the dialog dismissal and the button re-enable
 * after an upload failure run on the UI thread.
 */
package news.onon.a16confide.activity;

class PublishRecordUploadFailRunnable implements Runnable {

    final PublishRecordUploadListener listener;

    PublishRecordUploadFailRunnable(PublishRecordUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.loadingDialog.isShowing()) listener.activity.loadingDialog.dismiss();
        listener.activity.startButton.setClickable(true);
    }
}
