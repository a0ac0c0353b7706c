package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the page and in-page position on unchanged, and the receiver combines them. Does nothing
 * without an adapter or a listener.
 */
class EmotionItemClickListener implements AdapterView.OnItemClickListener {

    final EmotionViewpagerAdapter adapter;
    final int pageIndex;

    EmotionItemClickListener(EmotionViewpagerAdapter emotionviewpageradapter, int pageCount) {
        adapter = emotionviewpageradapter;
        pageIndex = pageCount;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        if (adapterview.getAdapter() != null && adapter.emotionListener != null)
            adapter.emotionListener.onEmotionPicked(pageIndex, position);
    }


}
