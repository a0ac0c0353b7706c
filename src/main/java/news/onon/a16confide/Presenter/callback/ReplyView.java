package news.onon.a16confide.Presenter.callback;

/**
 * Extends CommentPostView. CommentPresenter2 stores an instance in its commentView field.
 */
public interface ReplyView extends CommentPostView {
    void showLevelList(int i, int i2, int i3, int i4);

    void showReplyDraft(int i, int i2, String str);

    void showReplyPosted(int i, int i2, String str);
}
