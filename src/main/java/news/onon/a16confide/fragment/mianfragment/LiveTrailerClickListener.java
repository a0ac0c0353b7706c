/*
 * Opens what a trailer points to, chosen by its type. Type 0 shows its page URL and title in the
 * article web screen. Type 1 stores its payload as the fragment's Room and starts the permission
 * check. Type 2 opens the record screen with its RecordBean payload.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.Intent;

import news.onon.a16confide.activity.ArticleActivity;
import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.adapter.OnTrailerClickListener;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.beans.Trailer;
import news.onon.a16confide.utils.DebugLog;

class LiveTrailerClickListener implements OnTrailerClickListener{

	final LiveAndRecordFragment fragment;

	LiveTrailerClickListener(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void onTrailerClick(Trailer trailer) {
		Intent intent;
		switch (trailer.getType()) {
			case 0:
				intent = new Intent(LiveAndRecordFragment.appContext, ArticleActivity.class);
				intent.putExtra("ARTICLEURL", trailer.getPageUrl());
				DebugLog.logDebug(trailer.getPageUrl());
				intent.putExtra("TITLE", trailer.getTitle());
				LiveAndRecordFragment.appContext.startActivity(intent);
				break;
			case 1:
				// getObject must hold a Room for type 1 and a RecordBean for type 2, otherwise the
				// cast throws ClassCastException; other types match no case and do nothing.
				Room room = (Room) trailer.getObject();
				fragment.room = room;
				fragment.checkPermissions();

				break;
			case 2:
				RecordReceiveActivity.start(LiveAndRecordFragment.appContext, (RecordBean) trailer.getObject());
				break;
		}
	}
}
