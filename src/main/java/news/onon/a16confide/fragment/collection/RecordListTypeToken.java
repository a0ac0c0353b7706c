/*
 * Subclassing TypeToken keeps List<RecordBean> at runtime so Gson can decode the recordings list.
 * The listener is only stored.
 */
package news.onon.a16confide.fragment.collection;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.RecordBean;

/**
 * 录音列表 所需Json解析的类型
 *
 */
class RecordListTypeToken extends TypeToken<List<RecordBean>> {
    final RecordListResponseListener listener ;

    RecordListTypeToken(RecordListResponseListener listener) {
        super();
        this.listener = listener;
    }
}
