package news.onon.a16confide.Presenter.callback;

/**
 * UploadPresenter reports here: progress as longs, then the uploaded URL or the failure of the
 * first file (an image) or the second file (a voice). clearStatus: the image's upload sign was
 * refused.
 */
public interface StatusView {
    void clearStatus();

    void onFirstFileUploadFailed();

    void onSecondFileUploadFailed();

    void onUploadProgress(long progress, long total);

    void onFirstFileUploaded(String str);

    void onSecondFileUploaded(String str);
}
