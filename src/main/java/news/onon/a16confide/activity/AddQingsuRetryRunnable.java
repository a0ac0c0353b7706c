/*
 * Posted task that, if the add activity is still marked expanded, clears the flag and plays its
 * suspend animation; otherwise it does nothing.
 */
package news.onon.a16confide.activity;

class AddQingsuRetryRunnable implements Runnable {
    final AddQingsuActivity activity;

    AddQingsuRetryRunnable(AddQingsuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.expanded) {
            this.activity.expanded = false;
            this.activity.playSuspendAnimation();
        }
    }
}
