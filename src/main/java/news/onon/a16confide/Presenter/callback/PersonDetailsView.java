package news.onon.a16confide.Presenter.callback;

import news.onon.a16confide.beans.PersonDetailsBean;

/**
 * Each follow or unfollow result has its own callback. Only showDetails carries data.
 */
public interface PersonDetailsView {
    void onUnfollowed();

    void onDetailsError();

    void onFollowed();

    void onUnfollowFailed();

    void onFollowFailed();

    void showDetails(PersonDetailsBean personDetailsBean);
}
