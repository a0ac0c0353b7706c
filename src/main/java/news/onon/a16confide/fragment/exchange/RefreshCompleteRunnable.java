/*
 * Runnable that ends the pull animation on PeopleNearbyFragment's list; the fragment posts it with
 * a 200 ms delay on its second tab.
 */
package news.onon.a16confide.fragment.exchange;

class RefreshCompleteRunnable
    implements Runnable {
    final PeopleNearbyFragment fragment;

    RefreshCompleteRunnable(PeopleNearbyFragment peoplenearbyfragment) {
        fragment = peoplenearbyfragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
