/*
 * Reports upload progress as two longs, then the resulting string; ReportActionView shares this
 * shape.
 */
package news.onon.a16confide.Presenter.callback;

public interface ReportView {
    void showUploadProgress(long j, long j2);

    void showUploadResult(String str);
}
