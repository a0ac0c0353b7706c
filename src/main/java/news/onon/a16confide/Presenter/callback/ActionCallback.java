/*
 * Outcomes of follow and unfollow actions, with one callback for each success or failure.
 */
package news.onon.a16confide.Presenter.callback;

public interface ActionCallback {
    void onFollowSucceed();

    void onFollowFailed();

    void onUnfollowSucceed();

    void onUnfollowFailed();
}
