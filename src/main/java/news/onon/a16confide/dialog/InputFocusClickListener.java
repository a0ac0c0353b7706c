/*
 * Switches the input dialog from the emotion panel back to the keyboard when the text field is
 * tapped.
 */
package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import news.onon.a16confide.utils.DebugLog;

class InputFocusClickListener implements View.OnClickListener {

    final InputTextDialog dialog;

    InputFocusClickListener(InputTextDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Stops any pending ShowEmotionTask, so the panel does not open again after the keyboard
        // appears.
        if(dialog.hideTimer!=null){
            dialog.hideTimer.cancel();
        }
        // showInput(true) makes the field unfocusable, so focus must be turned back on before
        // requestFocus can work.
        dialog.inputEdit.setFocusable(true);
        dialog.inputEdit.setFocusableInTouchMode(true);
        dialog.inputEdit.requestFocus();
        dialog.inputEdit.findFocus();
        InputMethodManager imm = (InputMethodManager)dialog.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        DebugLog.logDebug("show==eetrue");
        // INVISIBLE, not GONE, keeps the panel's space in the layout.
        dialog.emotionPager.setVisibility(View.INVISIBLE);
    }
}
