/*
 * Gson type token that keeps the generic type List<CommentBean>, so a JSON array can be parsed
 * into that list.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.CommentBean;

class CommentListToken extends TypeToken<List<CommentBean>> {

    final CommentPresenter presenter;

    CommentListToken(CommentPresenter commentPresenter) {
        presenter = commentPresenter;
    }
}
