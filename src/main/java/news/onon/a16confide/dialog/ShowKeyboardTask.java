package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    ShowKeyboardTask(InputTextDialog2 dialog, boolean flag) {
        this.owner = dialog;
        this.showKeyboard = flag;
    }

    final InputTextDialog2 owner;
    final boolean showKeyboard;

    /**
     * Opens the soft keyboard only when the flag passed in is false. Focus is requested in both
     * cases.
     */
    @Override
    public void run() {
        InputMethodManager m = (InputMethodManager) owner.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKeyboard == false) {
            m.showSoftInput(owner.inputEdit, 0);
        }
        owner.inputEdit.requestFocus();
    }
}
