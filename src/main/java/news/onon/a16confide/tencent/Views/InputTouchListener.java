/*
 * Touch listener for the chat screen that resets the chat input panel's style to NO whenever a
 * finger goes down on the watched view.
 */
package news.onon.a16confide.tencent.Views;

import android.view.MotionEvent;
import android.view.View;

import news.onon.a16confide.view.InputView;

class InputTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
     InputTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
               activity.inputView.setViewStyle(InputView.ViewStype.NO);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
