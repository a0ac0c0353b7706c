package news.onon.a16confide.Presenter.callback;

/**
 * The record player's controls: play or pause, share, collect, like, loop, and a seek in percent.
 */
public interface SwitchView {
    void onSeek(int i);

    void onShareClick();

    void onLikeClick(boolean z);

    void setPaused(boolean z);

    void setLooping(boolean z);

    void onCollectClick(boolean z);
}
