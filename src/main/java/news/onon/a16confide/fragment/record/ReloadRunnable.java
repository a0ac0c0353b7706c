package news.onon.a16confide.fragment.record;

/**
 * Posted task that ends the fragment's pull-to-refresh when it runs.
 */
class ReloadRunnable implements Runnable {
    final UnPublishFragment fragment;

    ReloadRunnable(UnPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pullRefreshList.onRefreshComplete();
    }
}
