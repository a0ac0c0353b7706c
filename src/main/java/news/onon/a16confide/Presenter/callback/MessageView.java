/*
 * A single callback that shows a message string; CompositeMessageView extends it together with
 * LoadingView.
 */
package news.onon.a16confide.Presenter.callback;

public interface MessageView {
    void showMessage(String str);
}
