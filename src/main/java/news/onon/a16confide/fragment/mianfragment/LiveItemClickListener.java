/*
 * Item click handler for the live and record list: a merged item that is a RecordBean opens the
 * record screen directly; anything else is cast to Room, stored on the fragment and passed through
 * checkPermissions.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.view.View;
import android.widget.AdapterView;

import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;

class LiveItemClickListener implements AdapterView.OnItemClickListener{

	final LiveAndRecordFragment fragment;

	LiveItemClickListener(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted by 2 before the lookup, so position 2 reads merged item 0.
		Object object = fragment.adapter.getMergedItem(position - 2);
		if (object instanceof RecordBean) {
			RecordReceiveActivity.start(LiveAndRecordFragment.appContext, (RecordBean) object);
		} else {
			fragment.room = (Room) object;
			fragment.checkPermissions();
		}
	}
}
