/*
 * Opens RecordReceiveActivity with the adapter's record at the tapped position minus one, so
 * position 1 opens record 0. It uses RecordFragment's shared app context.
 */
package news.onon.a16confide.fragment.live;

import android.view.View;
import android.widget.AdapterView;

import news.onon.a16confide.activity.RecordReceiveActivity;

class RecordItemClickListener
    implements AdapterView.OnItemClickListener {
    final RecordFragment fragment;

    RecordItemClickListener(RecordFragment recordfragment) {
        fragment = recordfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        RecordReceiveActivity.start(RecordFragment.appContext, fragment.adapter.getRecord(i - 1));
    }
}
