/*
 * Handles a tap on the face button by hiding the soft keyboard, then showing the emotion panel 500
 * ms later through HideKeyboardTask and ShowPanelRunnable. It sets ignoreDismiss first so that
 * KeyboardStateListener does not close the dialog when the keyboard goes away.
 */
package news.onon.a16confide.tencent.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

class EmojiButtonListener implements View.OnClickListener{

    final InputTextDialog inputDialog;

    EmojiButtonListener(InputTextDialog inputDialog) {

        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        inputDialog.ignoreDismiss = true;
        ((InputMethodManager)inputDialog.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputDialog.inputEdit.getWindowToken(), 0);
        // Any earlier pending timer is cancelled, so repeated taps leave only one delayed panel
        // show queued.
        if (inputDialog.hideTimer != null) {
            inputDialog.hideTimer.cancel();
        }
        inputDialog.hideTimer = new Timer();
        inputDialog.hideTimer.schedule(new HideKeyboardTask(this), 500);
    }
}
