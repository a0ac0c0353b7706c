package news.onon.a16confide.Presenter.callback;

/**
 * Results of ConfidePresenter's submit, draft and random-image calls, and the background to show.
 */
public interface EditView {
    void onRandomImageFailed();

    void onConfideSubmitted();

    void onDraftSaving();

    void showBackground(String url);

    void onConfideSubmitFailed();
}
