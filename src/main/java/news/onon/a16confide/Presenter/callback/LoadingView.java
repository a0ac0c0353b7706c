/*
 * A single callback telling a view that loading has finished; CompositeMessageView extends it.
 */
package news.onon.a16confide.Presenter.callback;

public interface LoadingView {
    void onLoadingFinished();
}
