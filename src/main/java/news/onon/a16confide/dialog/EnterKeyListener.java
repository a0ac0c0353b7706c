/*
 * Editor action listener that consumes Enter key presses; IME actions that arrive without a
 * KeyEvent fall through to default handling.
 */
package news.onon.a16confide.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {

    EnterKeyListener(InputTextDialog2 dialog) {
        this.owner = dialog;
    }

    final InputTextDialog2 owner;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
