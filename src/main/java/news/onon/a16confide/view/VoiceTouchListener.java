package news.onon.a16confide.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hold-to-talk button of InputView: pressing starts a recording, lifting or cancelling the touch
 * stops it (the listener sends it or drops it when too short).
 */
class VoiceTouchListener implements View.OnTouchListener {
    final InputView inputView;

    VoiceTouchListener(InputView view) {
        inputView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                if (inputView.chatListener != null) {
                    inputView.chatListener.startRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                if (inputView.chatListener != null) {
                    inputView.chatListener.stopRecording();
                }
                break;
        }
        return true;
    }
}
