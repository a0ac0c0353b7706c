package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    ShowKeyboardTask(InputTextDialog2 dialog, boolean showEmotion) {
        this.owner = dialog;
        this.showEmotion = showEmotion;
    }

    final InputTextDialog2 owner;
    final boolean showEmotion;

    /**
     * Opens the soft keyboard only when the emotion panel is not to be shown. Focus is requested
     * in both cases.
     */
    @Override
    public void run() {
        InputMethodManager m = (InputMethodManager) owner.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showEmotion == false) {
            m.showSoftInput(owner.inputEdit, 0);
        }
        owner.inputEdit.requestFocus();
    }
}
