/*
 * Closes the dialog whenever the keyboard hides, unless the face button set ignoreDismiss to swap
 * the keyboard for the emotion panel; showing the keyboard clears that flag.
 */
package news.onon.a16confide.tencent.input;

import news.onon.a16confide.utils.KeyboardListener;

class KeyboardStateListener implements KeyboardListener {

    final InputTextDialog inputDialog;

    KeyboardStateListener(InputTextDialog inputDialog) {
        this.inputDialog = inputDialog;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        inputDialog.ignoreDismiss = false;
    }

    @Override
    public void onKeyboardHidden() {
        if(!inputDialog.ignoreDismiss) {
            inputDialog.dismiss();
        }
    }
}
