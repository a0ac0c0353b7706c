package news.onon.a16confide.Presenter.callback;

/**
 * A cover upload's failure, progress and resulting URL. Progress and result match ReportView's
 * shape.
 */
public interface ReportActionView {
    void onUploadFailed();

    void showUploadProgress(long j, long j2);

    void showUploadResult(String str);
}
