/*
 * Delayed body of the refresh tap: reaches the live screen through the click listener and asks its
 * presenter to reload details for the current userId.
 */
package news.onon.a16confide.activity;

class PersonLiveRefreshTask implements Runnable {
    final PersonLiveClickListener task;

    PersonLiveRefreshTask(PersonLiveClickListener personLiveClickListener) {
        this.task = personLiveClickListener;
    }

    @Override
    public void run() {
        this.task.activity.presenter.loadPersonDetails(this.task.activity.userId);
    }
}
