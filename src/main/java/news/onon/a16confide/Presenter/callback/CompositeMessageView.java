/*
 * Combines MessageView and LoadingView, so one view can show messages and be told that loading
 * finished.
 */
package news.onon.a16confide.Presenter.callback;

public interface CompositeMessageView extends MessageView, LoadingView {
}
