/*
 * Editor action handler that returns true for an Enter key event, consuming it, and false for
 * everything else, including actions that arrive with a null event.
 */
package news.onon.a16confide.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SubmitQingSuKeyListener implements TextView.OnEditorActionListener {
    final SubmitQingSuActivit activity;

    SubmitQingSuKeyListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        } else {
            return false;
        }

    }
}
