/*
 * Runnable whose only job, when run, is hiding the submit screen's loading indicator.
 */
package news.onon.a16confide.activity;

class SubmitQingSuRefreshTask implements Runnable {
    final SubmitQingSuActivit activity;

    SubmitQingSuRefreshTask(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //关闭loading
        activity.hideLoading();
    }
}
