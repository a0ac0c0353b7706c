/*
 * Delayed task started by showInput. It shows the soft keyboard for the input field unless the
 * flag is set, then requests focus.
 */
package news.onon.a16confide.tencent.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {



    final InputTextDialog inputDialog;
    /**
     * Holds showInput's emotionShow value, so true means the emotion panel stays up and no
     * keyboard is requested.
     */
    final boolean hideKeyboard;

    ShowKeyboardTask(InputTextDialog inputDialog, boolean hideKeyboard) {
        this.inputDialog = inputDialog;
        this.hideKeyboard = hideKeyboard;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager) inputDialog.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(!hideKeyboard) {
            mgr.showSoftInput(inputDialog.inputEdit, 0);
        }
        inputDialog.inputEdit.requestFocus();
    }
}
