/*
 * Face-button click handler that swaps the soft keyboard for the emotion panel. It marks the
 * dialog as having the emotion panel open, asks the input method to hide the keyboard, then
 * schedules an EmotionDelayTask on a fresh Timer. That task posts an EmotionShowRunnable to the UI
 * thread, which makes the pager visible.
 */
package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

class EmotionButtonListener implements View.OnClickListener {

    final InputTextDialog2 dialog;

    EmotionButtonListener(InputTextDialog2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Set before the keyboard hides, so code that reacts to the keyboard closing can already
        // see that the emotion panel is opening.
        dialog.emotionOpened = true;
        InputMethodManager inputMethodManager = (InputMethodManager) dialog.inputEdit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for an unconditional hide of the keyboard attached to the input field's
        // window.
        inputMethodManager.hideSoftInputFromWindow(dialog.inputEdit
                .getWindowToken(), 0);

        // Each click cancels the previous Timer and creates a new one. The pager appears 200 ms
        // after the hide request.
        if (dialog.hideTimer != null) {
            dialog.hideTimer.cancel();
        }
        dialog.hideTimer = new Timer();
        dialog.hideTimer.schedule(new EmotionDelayTask(EmotionButtonListener.this), 200);

    }
}
