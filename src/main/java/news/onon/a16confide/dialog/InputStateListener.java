package news.onon.a16confide.dialog;

import news.onon.a16confide.utils.KeyboardListener;

/**
 * Links keyboard visibility to the InputTextDialog2 lifecycle. Hiding the keyboard closes the
 * dialog unless the emotion panel took its place.
 */
class InputStateListener implements KeyboardListener {

    InputStateListener(InputTextDialog2 dialog) {
        this.owner = dialog;
    }

    final InputTextDialog2 owner;

    @Override
    public void onKeyboardHidden() {
        if (!owner.emotionOpened) {
            owner.dismiss();
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Clearing the flag means the next keyboard hide dismisses the dialog.
        owner.emotionOpened = false;
    }
}
