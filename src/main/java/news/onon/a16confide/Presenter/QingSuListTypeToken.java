/*
 * Subclassing TypeToken keeps List<QingSuListBean> at runtime so Gson can parse the data array
 * into typed beans.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.QingSuListBean;

class QingSuListTypeToken extends TypeToken<List<QingSuListBean>> {

    final QingSuListPresenter presenter;

    QingSuListTypeToken(QingSuListPresenter qingSuListPresenter) {
        this.presenter = qingSuListPresenter;
    }
}
