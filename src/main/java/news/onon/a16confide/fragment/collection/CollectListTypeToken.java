/*
 * Subclassing TypeToken keeps List<QingSuListBean> at runtime so Gson can build the collection
 * list from getType(). The listener is only held.
 */
package news.onon.a16confide.fragment.collection;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.QingSuListBean;

/**
 * 所需Json解析的类型
 */
class CollectListTypeToken extends TypeToken<List<QingSuListBean>> {
    final CollectListResponseListener listener;

    CollectListTypeToken(CollectListResponseListener listener) {
        super();
        this.listener = listener;
    }
}
