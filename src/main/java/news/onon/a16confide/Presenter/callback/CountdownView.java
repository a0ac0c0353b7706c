package news.onon.a16confide.Presenter.callback;

/**
 * Progress and results of the anchor application: the two ID-card photo uploads and the final
 * submission.
 */
public interface CountdownView {
    void onApplicationSubmitted();

    void onBackCardSubmitted();

    void onFrontCardSubmitted();

    void showBackUploadProgress(long j, long j2);

    void showFrontUploadProgress(long j, long j2);
}
