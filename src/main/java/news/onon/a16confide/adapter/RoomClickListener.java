/*
 * Turns a tap on a home room item into a call to the adapter's shared click listener, tagging the
 * view with kind 3 and with the Room found at the position held in its default tag.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.Room;

class RoomClickListener implements View.OnClickListener {
    final HomeFragmentRecyclerAdapter adapter;

    RoomClickListener(HomeFragmentRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object position = v.getTag();
        if (position != null) {
            int roomPosition = (Integer) position;
            // A missing or out-of-range position, or no listener, ends the tap silently; with 5
            // rooms, for example, a tag of 5 is ignored.
            if (roomPosition >= 0 && roomPosition < adapter.rooms.size()) {
                Room roomInfo = adapter.rooms.get(roomPosition);
                if (adapter.clickListener != null) {
                    v.setTag(R.id.view_tag_kind, 3);
                    v.setTag(R.id.tag_first, roomInfo);
                    adapter.clickListener.onClick(v);
                }
            }
        }
    }
}
