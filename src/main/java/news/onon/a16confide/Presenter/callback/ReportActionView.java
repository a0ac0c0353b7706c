package news.onon.a16confide.Presenter.callback;

/**
 * onReportStart takes no arguments, and progress and result match ReportView's shape.
 */
public interface ReportActionView {
    void onReportStart();

    void showReportProgress(long j, long j2);

    void showReportResult(String str);
}
