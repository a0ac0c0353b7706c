/*
 * Runnable posted by the retry button. It creates the fragment's presenter if it is missing, then
 * sends the same unfiltered first-page request as loadNearby for the fragment's listType.
 */
package news.onon.a16confide.fragment.exchange;

import news.onon.a16confide.Presenter.NearbyPeoplePresenter;

class ReloadNearbyRunnable
    implements Runnable {
    final PeopleNearbyFragment fragment;

    ReloadNearbyRunnable(PeopleNearbyFragment peoplenearbyfragment) {
        fragment = peoplenearbyfragment;
    }

    @Override
    public void run() {
    	if(fragment.presenter == null){
            fragment.presenter = new NearbyPeoplePresenter(fragment.context, fragment);
        }
        fragment.presenter.loadNearbyPeople(-1, 0, 0, 0, 0, "", -1, fragment.listType);
    }
}
