/*
 * Click handler for live-end items that reads the view's tag. A Room becomes the selected room and
 * runs the permission check. Any other tag is cast to RecordBean and opens record playback. Both
 * paths finish the screen.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;

class LiveEndItemClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndItemClickListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if ((tag instanceof Room)) {
            this.activity.room = ((Room) tag);
            this.activity.checkPermissions();
            this.activity.finish();
            return;
        }
        RecordReceiveActivity.start(this.activity.context, (RecordBean) tag);
        this.activity.finish();
    }
}
