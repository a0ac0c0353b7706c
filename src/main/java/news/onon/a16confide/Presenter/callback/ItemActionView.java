package news.onon.a16confide.Presenter.callback;

/**
 * Results of LikeCollectPresenter's like, unlike, collect and uncollect requests. A success takes
 * the item's position; a failure takes no arguments.
 */
public interface ItemActionView {
    void onLikeFailed();

    void onUnlikeSucceeded(int position);

    void onCollectSucceeded(int position);

    void onLikeSucceeded(int position);

    void onUncollectSucceeded(int position);

    void onUnlikeFailed();

    void onUncollectFailed();

    void onCollectFailed();
}
