/*
 * Captures the generic type List<RecordBean> in a TypeToken subclass, so that
 * LiveListResponseListener can have Gson deserialize a record array with RecordBean elements.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.RecordBean;

class RecordBeanListType extends TypeToken<List<RecordBean>> {
    final LiveListResponseListener owner;

    RecordBeanListType(LiveListResponseListener liveListResponseListener) {
        this.owner = liveListResponseListener;
    }
}
