/*
 * Captures List<RecordBean> in a TypeToken subclass, so that Gson in PublishedListResponseListener
 * returns a list whose elements are RecordBean objects.
 */
package news.onon.a16confide.fragment.record;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.RecordBean;

class PublishedListType extends TypeToken<List<RecordBean>> {
    final PublishedListResponseListener owner;

    PublishedListType(PublishedListResponseListener publishedListResponseListener) {
        this.owner = publishedListResponseListener;
    }
}
