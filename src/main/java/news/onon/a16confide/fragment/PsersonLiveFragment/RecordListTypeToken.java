/*
 * Subclasses Gson's TypeToken to capture List<RecordBean> as a generic type for
 * RecordListResponseListener's parsing; the listener reference is only stored.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.RecordBean;

class RecordListTypeToken extends TypeToken<List<RecordBean>> {
    final RecordListResponseListener listener;

    RecordListTypeToken(RecordListResponseListener listener) {
        this.listener = listener;
    }
}
