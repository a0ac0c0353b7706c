package news.onon.a16confide.Presenter.callback;

/**
 * SubmitPresenter holds this as view for showing and hiding loading.
 */
public interface LoadView {
    void hideLoading();

    void showLoading();
}
