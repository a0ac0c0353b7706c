/*
 * Captures the List of CommentBean type through a TypeToken subclass, so parseComments can tell
 * Gson the element type of the JSON array.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.CommentBean;

class CommentListType extends TypeToken<List<CommentBean>> {
    final CommentPresenter2 presenter;

    CommentListType(CommentPresenter2 commentPresenter2) {
        presenter = commentPresenter2;
    }
}
