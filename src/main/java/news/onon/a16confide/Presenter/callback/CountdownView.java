package news.onon.a16confide.Presenter.callback;

/**
 * Elapsed and remaining time are each reported as a pair of longs.
 */
public interface CountdownView {
    void onFinished();

    void onReset();

    void onTick();

    void showElapsed(long j, long j2);

    void showRemaining(long j, long j2);
}
