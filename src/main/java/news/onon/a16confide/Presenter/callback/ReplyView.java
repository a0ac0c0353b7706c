/*
 * Extends CommentPostView with actions that confirm a comment delete, open a user page and open
 * the reply input.
 */
package news.onon.a16confide.Presenter.callback;

public interface ReplyView extends CommentPostView {
    void confirmDeleteComment(int i, int i2, int i3, int i4);

    void openUserPage(int i, int i2, String str);

    void openReplyInput(int i, int i2, String str);
}
