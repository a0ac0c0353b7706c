package news.onon.a16confide.Presenter.callback;

/**
 * Four no-argument callbacks, with no ordering between them enforced here.
 */
public interface ActionCallback {
    void onStart();

    void onStop();

    void onRetry();

    void onFinish();
}
