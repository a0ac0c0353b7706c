/*
 * Subclassing TypeToken keeps List<MyCommentBean> at runtime so Gson can parse the data array into
 * typed beans.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.MyCommentBean;

class MyCommentListTypeToken extends TypeToken<List<MyCommentBean>> {

    final MyCommentMessagePresenter presenter;

    MyCommentListTypeToken(MyCommentMessagePresenter commentsPresenter) {
        this.presenter = commentsPresenter;
    }
}
