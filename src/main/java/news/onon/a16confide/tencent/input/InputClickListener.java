/*
 * Switches from the emotion panel back to the keyboard when the text field is tapped. It cancels
 * any pending panel-show timer, makes the field focusable and focused, forces the soft keyboard up
 * and hides the panel.
 */
package news.onon.a16confide.tencent.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import news.onon.a16confide.utils.DebugLog;

class InputClickListener implements View.OnClickListener {

    final InputTextDialog inputDialog;

    InputClickListener(InputTextDialog inputDialog) {

        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling here stops a delayed HideKeyboardTask from reopening the panel after the
        // keyboard has come up.
        if (inputDialog.hideTimer != null){
            inputDialog.hideTimer.cancel();
        }
        // These calls are needed because showInput with the emotion panel leaves the field
        // non-focusable.
        inputDialog.inputEdit.setFocusable(true);
        inputDialog.inputEdit.setFocusableInTouchMode(true);
        inputDialog.inputEdit.requestFocus();
        inputDialog.inputEdit.findFocus();
        InputMethodManager imm = (InputMethodManager)inputDialog.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        DebugLog.logDebug("show==eetrue");
        inputDialog.emotionPager.setVisibility(View.INVISIBLE);
    }
}
