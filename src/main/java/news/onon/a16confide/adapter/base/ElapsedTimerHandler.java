/*
 * Drives the playback clock: each message 1 adds one to elapsedSeconds, writes it to the active
 * label if that label still belongs to playingPosition, and schedules the next tick 1000 ms later.
 * It keeps ticking until resetPlayback removes the pending messages.
 */
package news.onon.a16confide.adapter.base;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.TimeFormatUtils;

class ElapsedTimerHandler extends Handler {

    final ConfideAdapter adapter;

    ElapsedTimerHandler(ConfideAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                adapter.elapsedSeconds++;
                if (adapter.playingView != null) {
                    // A recycled label may now show another row, so its position tag is checked
                    // first.
                    if ((int) adapter.playingView.getTag(R.id.view_tag_position) == adapter.playingPosition) {
                        adapter.playingView.setText(TimeFormatUtils.formatMinutesSeconds(adapter.elapsedSeconds));
                    }

                }
                adapter.timerHandler.sendEmptyMessageDelayed(1, 1000);
                break;
            default:
                break;
        }
    }

}
