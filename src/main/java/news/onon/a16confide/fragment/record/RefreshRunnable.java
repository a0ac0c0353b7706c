/*
 * Posted by PublishedFragment one second after a pull-down, it ends the list's refresh animation
 * whether or not the reload has answered.
 */
package news.onon.a16confide.fragment.record;

class RefreshRunnable implements Runnable {
    final PublishedFragment fragment;

    RefreshRunnable(PublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public void run() {
        this.fragment.pullRefreshList.onRefreshComplete();
    }
}
