package news.onon.a16confide.Presenter.callback;

/**
 * SubmitPresenter holds this as view for the publish result.
 */
public interface LoadView {
    void onSubmitFailure();

    void onSubmitSuccess();
}
