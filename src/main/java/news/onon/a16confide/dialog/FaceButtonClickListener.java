/*
 * Switches the input dialog from the keyboard to the emotion panel. It hides the soft keyboard,
 * then ShowEmotionTask shows the panel 500 ms later.
 */
package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

class FaceButtonClickListener implements View.OnClickListener {
    final InputTextDialog dialog;

    FaceButtonClickListener(InputTextDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // This is set before hiding, so KeyboardStateHandler treats the coming keyboard-hidden
        // event as a switch and does not dismiss the dialog.
        dialog.keyboardToggling=true;
        InputMethodManager imm= (InputMethodManager) dialog.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.inputEdit.getWindowToken(), 0);
        // Cancelling any earlier timer keeps repeated taps from stacking delayed panel shows.
        if (dialog.hideTimer != null) {
            dialog.hideTimer.cancel();
        }
        dialog.hideTimer=new Timer();
        dialog.hideTimer.schedule(new ShowEmotionTask(this),500);
    }
}
