/*
 * Runnable that calls MyQingsuActivity.loadPage(1, 0) whenever it runs.
 */
package news.onon.a16confide.activity;

class QingsuRefreshTask implements Runnable {
    final MyQingsuActivity activity;
    QingsuRefreshTask(MyQingsuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
      activity.loadPage(1, 0);
    }
}
