/*
 * Subclassing TypeToken records ArrayList<QingSuListBean> in the generic superclass. getType() can
 * then give Gson the full list type that erasure would otherwise lose.
 */
package news.onon.a16confide.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import news.onon.a16confide.beans.QingSuListBean;

class QingsuTypeToken extends TypeToken<ArrayList<QingSuListBean>> {
    final QingsuListResponseListener outer;
    QingsuTypeToken(QingsuListResponseListener outer) {
        this.outer = outer;
    }
}
