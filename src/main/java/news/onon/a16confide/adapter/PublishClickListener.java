/*
 * Publish button handler shared by all RecordAdapter rows: it reads the row index from the plain
 * view tag and opens PublishRecordActivity with the record at that index.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.activity.PublishRecordActivity;
import news.onon.a16confide.beans.RecordBean;

class PublishClickListener implements View.OnClickListener {
    final RecordAdapter adapter;

    PublishClickListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int clickPosition = (int) view.getTag();
        PublishRecordActivity.start(adapter.context, (RecordBean) adapter.items.get(clickPosition));
    }  }
