package news.onon.a16confide.Presenter.callback;

/**
 * showProgress takes progress and total as longs. The other callbacks clear, reset or show text.
 */
public interface StatusView {
    void clearStatus();

    void resetStatus();

    void showProgress(long progress, long total);

    void showText(String str);

    void showWarning(String str);
}
