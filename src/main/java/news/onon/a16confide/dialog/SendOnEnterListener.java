/*
 * An editor action listener on the input field. It consumes actions that carry an Enter key event.
 * All other actions, including those with no event, get the default handling.
 */
package news.onon.a16confide.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

class SendOnEnterListener implements TextView.OnEditorActionListener {
    final InputTextDialog dialog;

    SendOnEnterListener(InputTextDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(event!=null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }

}
