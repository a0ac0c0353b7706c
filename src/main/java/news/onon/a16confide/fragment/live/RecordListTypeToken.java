/*
 * Gson TypeToken subclass that captures List<RecordBean>, so getType() keeps the element type at
 * runtime; it also holds the listener that created it.
 */
package news.onon.a16confide.fragment.live;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.RecordBean;

class RecordListTypeToken extends TypeToken<List<RecordBean>> {
    final RecordResponseListener listener;

    RecordListTypeToken(RecordResponseListener recordresponselistener) {
        listener = recordresponselistener;
    }
}
