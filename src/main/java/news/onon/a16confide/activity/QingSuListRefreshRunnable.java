/*
 * Collapses the suspend buttons: when expanded is true, it clears the flag and then calls
 * animateSuspendButtons. Otherwise it does nothing.
 */
package news.onon.a16confide.activity;

class QingSuListRefreshRunnable implements Runnable {

    final QingSuListActivity activity;

    QingSuListRefreshRunnable(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.expanded) {
            activity.expanded = false;
            activity.animateSuspendButtons();
        }
    }
}
