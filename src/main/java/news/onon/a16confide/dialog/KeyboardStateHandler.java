/*
 * Closes the input dialog when the keyboard hides, unless the face button is swapping the keyboard
 * for the emotion panel. A keyboard show ends that swap.
 */
package news.onon.a16confide.dialog;

import news.onon.a16confide.utils.KeyboardListener;

class KeyboardStateHandler implements KeyboardListener {
    final InputTextDialog dialog;

    KeyboardStateHandler(InputTextDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onKeyboardShown(int keyboardRealHeight) {
        dialog.keyboardToggling=false;
    }

    @Override
    public void onKeyboardHidden() {
        if(!dialog.keyboardToggling){
            dialog.dismiss();
        }
    }
}
