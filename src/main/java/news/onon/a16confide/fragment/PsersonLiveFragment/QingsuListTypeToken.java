/*
 * Subclassing TypeToken keeps List<QingSuListBean> available at runtime, so getType() can tell
 * Gson the list's element type. The listener is only stored.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.QingSuListBean;

/**
 * 获取 所需解析的 java 类型
 *
 */
class QingsuListTypeToken extends TypeToken<List<QingSuListBean>> {
    final QingsuListResponseListener listener;

    QingsuListTypeToken(QingsuListResponseListener listener) {
        super();
        this.listener = listener;
    }
}
