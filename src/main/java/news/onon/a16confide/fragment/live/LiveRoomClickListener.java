/*
 * Opens LiveReceiveActivity for a tapped live room, using LiveInnerFragment's shared app context.
 */
package news.onon.a16confide.fragment.live;

import android.view.View;
import android.widget.AdapterView;

import news.onon.a16confide.beans.Room;
import news.onon.a16confide.tencent.Views.LiveReceiveActivity;

class LiveRoomClickListener
    implements AdapterView.OnItemClickListener {
    final LiveInnerFragment fragment;

    LiveRoomClickListener(LiveInnerFragment liveinnerfragment) {
        fragment = liveinnerfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position is shifted by one, so a tap at position 1 opens room 0.
        Room room = fragment.adapter.getRooms().get(i - 1);
        LiveReceiveActivity.start(LiveInnerFragment.appContext, room);
    }
}
