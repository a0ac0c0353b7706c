package news.onon.a16confide.Presenter.callback;

import news.onon.a16confide.beans.PersonDetailsBean;

/**
 * Each follow or block action has its own callback. Only showDetails carries data.
 */
public interface PersonDetailsView {
    void onBlocked();

    void onDetailsError();

    void onFollowed();

    void onUnblocked();

    void onUnfollowed();

    void showDetails(PersonDetailsBean personDetailsBean);
}
