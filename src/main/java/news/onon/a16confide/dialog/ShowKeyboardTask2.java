/*
 * The delayed step of showInput. It requests focus for the input field and, only in keyboard mode,
 * asks the input method to show the soft keyboard. Although it is a TimerTask, it runs as a
 * Runnable through postDelayed.
 */
package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask2 extends TimerTask {

    final InputTextDialog dialog;
    final boolean showEmotion;

    ShowKeyboardTask2(InputTextDialog dialog, boolean showEmotion) {
        this.dialog=dialog;
        this.showEmotion=showEmotion;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)dialog.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!showEmotion)
            imm.showSoftInput(dialog.inputEdit, 0);
        dialog.inputEdit.requestFocus();
    }
}
