package news.onon.a16confide.fragment.record;

/**
 * Posted task that refreshes the fragment's pull-to-refresh list when it runs.
 */
class ReloadRunnable implements Runnable {
    final UnPublishFragment fragment;

    ReloadRunnable(UnPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pullRefreshList.setRefreshing();
    }
}
